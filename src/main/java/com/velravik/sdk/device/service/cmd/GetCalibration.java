/*
 * Sends GetCalibration and fills GetCalibrationResponse from the answer; a field with no matching
 * key keeps its prior value, and the device's code is returned.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetCalibrationRequest;
import com.velravik.sdk.device.service.response.GetCalibrationResponse;

public class GetCalibration extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetCalibrationRequest request, GetCalibrationResponse response) {
        return send(deviceInfo, request, response);
    }
}
