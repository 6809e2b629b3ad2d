/*
 * Sends GetShutdownConf and fills GetShutdownConfResponse from the answer by field name; static
 * and transient fields are left untouched.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetShutdownConfRequest;
import com.velravik.sdk.device.service.response.GetShutdownConfResponse;

public class GetShutdownConf extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetShutdownConfRequest request, GetShutdownConfResponse response) {
        return send(deviceInfo, request, response);
    }
}
