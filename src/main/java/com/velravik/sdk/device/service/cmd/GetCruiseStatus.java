/*
 * Sends GetCruiseStatus with a GetCruiseStatusRequest, reads same-named answer keys into
 * GetCruiseStatusResponse, and returns the device's code, which is 0 on success.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.GetCruiseStatusResponse;
import com.velravik.sdk.device.service.request.GetCruiseStatusRequest;

public class GetCruiseStatus extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetCruiseStatusRequest request, GetCruiseStatusResponse response) {
        return send(deviceInfo, request, response);
    }
}
