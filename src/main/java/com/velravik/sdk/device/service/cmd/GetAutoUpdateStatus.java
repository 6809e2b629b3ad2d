/*
 * Sends GetAutoUpdateStatus and copies the matching keys of the answer into
 * GetAutoUpdateStatusResponse fields, skipping static and transient fields; it returns the
 * device's code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetAutoUpdateStatusRequest;
import com.velravik.sdk.device.service.response.GetAutoUpdateStatusResponse;

public class GetAutoUpdateStatus extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetAutoUpdateStatusRequest request, GetAutoUpdateStatusResponse response) {
        return send(deviceInfo, request, response);
    }
}
