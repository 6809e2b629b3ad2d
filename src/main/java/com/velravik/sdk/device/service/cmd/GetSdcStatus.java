/*
 * Sends GetSdcStatus and fills GetSdcStatusResponse from the device's answer, one field at a time
 * by name, then returns the reported code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

public class GetSdcStatus extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetSdcStatusRequest request, GetSdcStatusResponse response) {
        return send(deviceInfo, request, response);
    }
}
