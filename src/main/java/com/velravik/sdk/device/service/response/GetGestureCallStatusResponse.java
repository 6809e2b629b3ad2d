/*
 * A command response exposing a single int mode through its getter.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetGestureCallStatusResponse extends BaseCmdResponse {
    int mode;

    public int getMode() {
        return mode;
    }
}
