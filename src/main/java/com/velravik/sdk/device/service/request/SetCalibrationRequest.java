/*
 * A command request fixed at construction: ch_no and state come only from the constructor, and no
 * setter changes them later.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * The pan-tilt calibration: 1 running, 2 done, 3 failed.
 */
public class SetCalibrationRequest extends BaseCmdRequest {
    int ch_no;
    int state;

    public SetCalibrationRequest(int ch_no, int state) {
        this.ch_no = ch_no;
        this.state = state;
    }
}
