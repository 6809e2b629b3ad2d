/*
 * Typed wrapper pairing NvrGetChannelsRequest with an NvrGetChannelsResponse; call forwards device
 * info, request and the caller's response object to the inherited send and returns its int.
 */
package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrGetChannelsRequest;
import com.velravik.sdk.device.service.response.NvrGetChannelsResponse;

public class NvrGetChannel extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, NvrGetChannelsRequest request, NvrGetChannelsResponse response) {
        return send(deviceInfo, request, response);
    }
}
