/*
 * A command request with one mode field and, unlike most requests here, no ch_no.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetGestureCallStatusRequest extends BaseCmdRequest {
    int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }
}
