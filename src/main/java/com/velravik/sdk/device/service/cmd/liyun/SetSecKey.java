/*
 * Typed wrapper for SetSecKeyRequest: call passes the device info, request and caller-supplied
 * response to the inherited send and returns its int result.
 */
package com.velravik.sdk.device.service.cmd.liyun;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetSecKeyRequest;

public class SetSecKey extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, SetSecKeyRequest request, BaseCmdResponse response) {
        return send(deviceInfo, request, response);
    }
}
