/*
 * Forwards a CallPSPRequest to the device under the command name CallPSP, which send takes from
 * the class's simple name, and returns the device's code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.CallPSPRequest;

public class CallPSP extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, CallPSPRequest request, BaseCmdResponse response) {
        return send(deviceInfo, request, response);
    }
}
