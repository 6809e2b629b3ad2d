/*
 * Sends GetRecordPlan and fills GetRecordPlanResponse from the answer by field name; the command
 * name comes from this class's simple name.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;

public class GetRecordPlan extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetRecordPlanRequest request, GetRecordPlanResponse response) {
        return send(deviceInfo, request, response);
    }
}
