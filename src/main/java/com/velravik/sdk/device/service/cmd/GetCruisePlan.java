/*
 * Sends GetCruisePlan and fills GetCruisePlanResponse from the answer, parsing each field with its
 * declared generic type; it then returns the device's code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.GetCruisePlanResponse;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;

public class GetCruisePlan extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetCruisePlanRequest request, GetCruisePlanResponse response) {
        return send(deviceInfo, request, response);
    }
}
