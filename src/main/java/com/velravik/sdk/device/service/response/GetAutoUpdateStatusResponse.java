/*
 * A command response exposing a single int status through its getter.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetAutoUpdateStatusResponse extends BaseCmdResponse {
    int status;

    public int getStatus() {
        return status;
    }
}
