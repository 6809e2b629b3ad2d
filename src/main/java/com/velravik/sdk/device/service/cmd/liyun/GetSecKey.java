/*
 * Typed wrapper pairing GetSecKeyRequest with a GetSecKeyResponse; call forwards device info,
 * request and the caller's response to the inherited send and returns its int.
 */
package com.velravik.sdk.device.service.cmd.liyun;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSecKeyRequest;
import com.velravik.sdk.device.service.response.GetSecKeyResponse;

public class GetSecKey extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetSecKeyRequest request, GetSecKeyResponse response) {
        return send(deviceInfo, request, response);
    }
}
