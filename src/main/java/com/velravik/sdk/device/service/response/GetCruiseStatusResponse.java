/*
 * A command response exposing status; SetCruiseStatusRequest carries a field of the same name.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Timed cruise: 1 on, 0 off.
 */
public class GetCruiseStatusResponse extends BaseCmdResponse {
    int status;

    public int getStatus() {
        return status;
    }
}
