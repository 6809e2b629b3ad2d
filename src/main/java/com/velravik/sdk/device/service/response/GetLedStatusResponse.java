/*
 * A command response exposing status, the same field SetLedStatusRequest carries.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * The status light: 1 on, 0 off.
 */
public class GetLedStatusResponse extends BaseCmdResponse {
    int status;

    public int getStatus() {
        return status;
    }
}
