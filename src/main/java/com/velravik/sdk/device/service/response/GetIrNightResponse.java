package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * The night vision mode: 0 auto, 1 on, 2 off.
 */
public class GetIrNightResponse extends BaseCmdResponse {
    int mode;

    public int getMode() {
        return mode;
    }
}
