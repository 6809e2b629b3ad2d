/*
 * Sends GetNetInfo with the device info and the request as JSON, fills GetNetInfoResponse from the
 * answer, and returns the answer's code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;

public class GetNetInfo extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetNetInfoRequest request, GetNetInfoResponse response) {
        return send(deviceInfo, request, response);
    }
}
