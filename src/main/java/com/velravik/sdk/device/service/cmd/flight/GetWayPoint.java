/*
 * Typed wrapper pairing GetWayPointRequest with a GetWayPointResponse; call forwards device info,
 * request and the caller's response to the inherited send and returns its int.
 */
package com.velravik.sdk.device.service.cmd.flight;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetWayPointRequest;
import com.velravik.sdk.device.service.response.GetWayPointResponse;

public class GetWayPoint extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetWayPointRequest request, GetWayPointResponse response) {
        return send(deviceInfo, request, response);
    }
}
