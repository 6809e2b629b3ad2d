/*
 * Sends GetMotionTrack, uses Gson to parse same-named answer keys into GetMotionTrackResponse
 * fields, and returns the device's code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetMotionTrackRequest;
import com.velravik.sdk.device.service.response.GetMotionTrackResponse;

public class GetMotionTrack extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetMotionTrackRequest request, GetMotionTrackResponse response) {
        return send(deviceInfo, request, response);
    }
}
