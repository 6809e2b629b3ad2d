/*
 * Sends GetVideoQuality, reads the matching answer keys into GetVideoQualityResponse fields, and
 * returns the device's code, where 0 means success.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;

public class GetVideoQuality extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetVideoQualityRequest request, GetVideoQualityResponse response) {
        return send(deviceInfo, request, response);
    }
}
