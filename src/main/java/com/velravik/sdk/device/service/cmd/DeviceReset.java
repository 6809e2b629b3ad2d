/*
 * Sends a DeviceResetRequest as the DeviceReset command; the code in the device's JSON answer, 0
 * for success, is the return value.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceResetRequest;

public class DeviceReset extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, DeviceResetRequest request, BaseCmdResponse response) {
        return send(deviceInfo, request, response);
    }
}
