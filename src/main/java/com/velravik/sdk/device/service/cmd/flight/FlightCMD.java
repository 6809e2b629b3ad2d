/*
 * Typed wrapper for FlightCMDRequest: call forwards the device info, request and caller-supplied
 * response to the inherited send and returns its int result.
 */
package com.velravik.sdk.device.service.cmd.flight;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.FlightCMDRequest;

public class FlightCMD extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, FlightCMDRequest request, BaseCmdResponse response) {
        return send(deviceInfo, request, response);
    }
}
