/*
 * Sends GetSensorMode; same-named keys of the device's answer are parsed into
 * GetSensorModeResponse fields, and the answer's code is returned.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSensorModeRequest;
import com.velravik.sdk.device.service.response.GetSensorModeResponse;

public class GetSensorMode extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetSensorModeRequest request, GetSensorModeResponse response) {
        return send(deviceInfo, request, response);
    }
}
