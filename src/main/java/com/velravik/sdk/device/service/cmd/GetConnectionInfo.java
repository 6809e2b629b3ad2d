/*
 * Sends the GetConnectionInfo command and fills a GetConnecitonInfoResponse from same-named keys
 * of the device's answer, converting each with its field's generic type, then returns the code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetConnectionInfoRequest;
import com.velravik.sdk.device.service.response.GetConnecitonInfoResponse;

public class GetConnectionInfo extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetConnectionInfoRequest request, GetConnecitonInfoResponse response) {
        return send(deviceInfo, request, response);
    }
}
