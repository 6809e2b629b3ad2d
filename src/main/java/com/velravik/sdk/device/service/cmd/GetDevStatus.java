/*
 * Sends GetDevStatus and fills GetDevStatusResponse from the matching answer keys; the integer
 * code from the answer is returned to the caller.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetDevStatusRequest;
import com.velravik.sdk.device.service.response.GetDevStatusResponse;

public class GetDevStatus extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetDevStatusRequest request, GetDevStatusResponse response) {
        return send(deviceInfo, request, response);
    }
}
