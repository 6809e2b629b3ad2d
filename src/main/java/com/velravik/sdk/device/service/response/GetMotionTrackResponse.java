/*
 * A command response exposing status, the same field SetMotionTrackRequest carries.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Motion tracking: 1 on, 0 off.
 */
public class GetMotionTrackResponse extends BaseCmdResponse {
    int status;

    public int getStatus() {
        return status;
    }
}
