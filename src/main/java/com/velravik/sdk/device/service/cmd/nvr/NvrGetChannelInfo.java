/*
 * Typed wrapper pairing NvrGetChannelInfoRequest with an NvrGetChannelInfoResponse; call forwards
 * the device info, request and the caller's response object to the inherited send and returns its
 * int.
 */
package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrGetChannelInfoRequest;
import com.velravik.sdk.device.service.response.NvrGetChannelInfoResponse;

public class NvrGetChannelInfo extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, NvrGetChannelInfoRequest request, NvrGetChannelInfoResponse response) {
        return send(deviceInfo, request, response);
    }
}
