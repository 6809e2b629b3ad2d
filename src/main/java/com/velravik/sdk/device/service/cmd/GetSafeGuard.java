/*
 * Sends GetSafeGuard with a GetSafeGuardRequest, fills GetSafeGuardResponse from the matching
 * answer keys, and returns the device's code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSafeGuardRequest;
import com.velravik.sdk.device.service.response.GetSafeGuardResponse;

public class GetSafeGuard extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetSafeGuardRequest request, GetSafeGuardResponse response) {
        return send(deviceInfo, request, response);
    }
}
