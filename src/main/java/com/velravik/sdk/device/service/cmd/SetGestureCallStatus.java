/*
 * Typed wrapper for SetGestureCallStatusRequest: call hands the device info, request and
 * caller-supplied response straight to the inherited send and returns whatever int it yields.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetGestureCallStatusRequest;

public class SetGestureCallStatus extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, SetGestureCallStatusRequest request, BaseCmdResponse response) {
        return send(deviceInfo, request, response);
    }
}
