package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * The night vision mode: 0 auto, 1 on, 2 off.
 */
public class SetIrNightRequest extends BaseCmdRequest {
    int ch_no;
    int mode;

    public SetIrNightRequest(int ch_no, int mode) {
        this.ch_no = ch_no;
        this.mode = mode;
    }
}
