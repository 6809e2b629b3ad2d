/*
 * Typed wrapper whose response parameter is a SetVideoResponse rather than the base type; call
 * forwards all three arguments to the inherited send.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.SetVideoResponse;

public class SetVideo extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, SetVideoRequest request, SetVideoResponse response) {
        return send(deviceInfo, request, response);
    }
}
