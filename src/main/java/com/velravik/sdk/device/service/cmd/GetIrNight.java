/*
 * Sends GetIrNight, fills GetIrNightResponse from the device's JSON answer by field name, and
 * returns the answer's code, where 0 means success.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetIrNightRequest;
import com.velravik.sdk.device.service.response.GetIrNightResponse;

public class GetIrNight extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetIrNightRequest request, GetIrNightResponse response) {
        return send(deviceInfo, request, response);
    }
}
