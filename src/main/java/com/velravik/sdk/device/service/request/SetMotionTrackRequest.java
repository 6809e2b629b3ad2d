/*
 * A command request whose ch_no and status come only from the constructor; nothing can change them
 * afterwards.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Motion tracking: 1 on, 0 off.
 */
public class SetMotionTrackRequest extends BaseCmdRequest {
    int ch_no;
    int status;

    public SetMotionTrackRequest(int ch_no, int status) {
        this.ch_no = ch_no;
        this.status = status;
    }
}
