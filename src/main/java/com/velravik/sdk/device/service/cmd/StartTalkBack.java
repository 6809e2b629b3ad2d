/*
 * Typed wrapper pairing StartTalkBackRequest with a StartTalkBackResponse; call forwards device
 * info, request and the caller's response object to the inherited send and returns its int.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;

public class StartTalkBack extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, StartTalkBackRequest request, StartTalkBackResponse response) {
        return send(deviceInfo, request, response);
    }
}
