/*
 * Sends GetGestureCallStatus; matching answer values go into GetGestureCallStatusResponse fields,
 * including those declared in its superclasses up to BaseCmdResponse, and the code is returned.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetGestureCallStatusRequest;
import com.velravik.sdk.device.service.response.GetGestureCallStatusResponse;

public class GetGestureCallStatus extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, GetGestureCallStatusRequest request, GetGestureCallStatusResponse response) {
        return send(deviceInfo, request, response);
    }
}
