/*
 * Sends the GetPSP command and fills GetPSPResponse from the device's answer by field name,
 * returning the code the device reports.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.response.GetPSPResponse;

public class GetPSP extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetPSPRequest request, GetPSPResponse response) {
        return send(deviceInfo, request, response);
    }
}
