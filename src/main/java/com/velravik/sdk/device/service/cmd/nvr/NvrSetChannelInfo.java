/*
 * Typed wrapper for NvrSetChannelInfoRequest: call forwards the device info, request and
 * caller-supplied response to the inherited send and returns its int result unchanged.
 */
package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.NvrSetChannelInfoRequest;

public class NvrSetChannelInfo extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, NvrSetChannelInfoRequest request, BaseCmdResponse response) {
        return send(deviceInfo, request, response);
    }
}
