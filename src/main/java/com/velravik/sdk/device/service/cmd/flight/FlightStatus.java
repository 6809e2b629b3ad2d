/*
 * Typed wrapper pairing FlightStatusRequest with a FlightStatusResponse; call forwards the device
 * info, request and the caller's response object to the inherited send and returns its int.
 */
package com.velravik.sdk.device.service.cmd.flight;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.FlightStatusRequest;
import com.velravik.sdk.device.service.response.FlightStatusResponse;

public class FlightStatus extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, FlightStatusRequest request, FlightStatusResponse response) {
        return send(deviceInfo, request, response);
    }
}
