/*
 * Sends GetRecordPeriod, copies the matching answer values into GetRecordPeriodResponse, and
 * returns the device's code; fields with no matching key keep their existing values.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;

public class GetRecordPeriod extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetRecordPeriodRequest request, GetRecordPeriodResponse response) {
        return send(deviceInfo, request, response);
    }
}
