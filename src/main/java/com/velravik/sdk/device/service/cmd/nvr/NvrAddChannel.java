/*
 * Typed wrapper pairing NvrAddChannelRequest with an NvrAddChannelResponse; call forwards device
 * info, request and the caller's response object to the inherited send and returns its int.
 */
package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrAddChannelRequest;
import com.velravik.sdk.device.service.response.NvrAddChannelResponse;

public class NvrAddChannel extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, NvrAddChannelRequest request, NvrAddChannelResponse response) {
        return send(deviceInfo, request, response);
    }
}
