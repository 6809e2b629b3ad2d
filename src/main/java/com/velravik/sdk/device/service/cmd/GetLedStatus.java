/*
 * Sends GetLedStatus with a GetLedStatusRequest and returns the device's code; same-named answer
 * keys are parsed into GetLedStatusResponse fields.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.response.GetLedStatusResponse;

public class GetLedStatus extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetLedStatusRequest request, GetLedStatusResponse response) {
        return send(deviceInfo, request, response);
    }
}
