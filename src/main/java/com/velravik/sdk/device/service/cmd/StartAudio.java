/*
 * Typed wrapper pairing StartAudioRequest with a StartAudioResponse; call forwards device info,
 * request and the caller's response to the inherited send and returns its int.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;

public class StartAudio extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, StartAudioRequest request, StartAudioResponse response) {
        return send(deviceInfo, request, response);
    }
}
