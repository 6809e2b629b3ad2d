/*
 * Sends PtzPosition and fills PtzPositionResponse from same-named keys in the device's answer,
 * returning the code the device reports, 0 for success.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.PtzPositionRequest;
import com.velravik.sdk.device.service.response.PtzPositionResponse;

public class PtzPosition extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, PtzPositionRequest request, PtzPositionResponse response) {
        return send(deviceInfo, request, response);
    }
}
