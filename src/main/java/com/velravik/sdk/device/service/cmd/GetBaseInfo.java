/*
 * Sends GetBaseInfo; each answer key that names a field of GetBaseInfoResponse, or of its
 * superclasses below BaseCmdResponse, is parsed into that field, and the code is returned.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;

public class GetBaseInfo extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetBaseInfoRequest request, GetBaseInfoResponse response) {
        return send(deviceInfo, request, response);
    }
}
