/*
 * Sends GetDevDirection and fills GetDevDirectionResponse from the device's answer by field name;
 * an answer without a code key throws instead of returning.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;

public class GetDevDirection extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetDevDirectionRequest request, GetDevDirectionResponse response) {
        return send(deviceInfo, request, response);
    }
}
