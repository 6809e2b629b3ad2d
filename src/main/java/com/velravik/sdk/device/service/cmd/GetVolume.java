/*
 * Sends GetVolume with a GetVolumeRequest, fills GetVolumeResponse from the device's answer by
 * field name, and returns the code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetVolumeRequest;
import com.velravik.sdk.device.service.response.GetVolumeResponse;

public class GetVolume extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetVolumeRequest request, GetVolumeResponse response) {
        return send(deviceInfo, request, response);
    }
}
