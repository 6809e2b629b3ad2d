/*
 * Typed wrapper pairing NvrDelChannelRequest with an NvrDelChannelResponse; call forwards device
 * info, request and the caller's response object to the inherited send and returns its int.
 */
package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrDelChannelRequest;
import com.velravik.sdk.device.service.response.NvrDelChannelResponse;

public class NvrDelChannel extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, NvrDelChannelRequest request, NvrDelChannelResponse response) {
        return send(deviceInfo, request, response);
    }
}
