/*
 * Sends a SetAlarmRequest as the SetAlarm command and returns the device's code; the answer sets
 * no fields on a plain BaseCmdResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetAlarmRequest;

public class SetAlarm extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, SetAlarmRequest request, BaseCmdResponse response) {
        return send(deviceInfo, request, response);
    }
}
