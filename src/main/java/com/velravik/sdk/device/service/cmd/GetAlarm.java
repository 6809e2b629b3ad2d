/*
 * Sends GetAlarm with a GetAlarmRequest; fields of GetAlarmResponse whose names match keys in the
 * device's answer are filled, and the code is returned.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;

public class GetAlarm extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetAlarmRequest request, GetAlarmResponse response) {
        return send(deviceInfo, request, response);
    }
}
