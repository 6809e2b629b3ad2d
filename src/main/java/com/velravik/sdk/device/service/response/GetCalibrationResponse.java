package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * The pan-tilt calibration: 1 running, 2 done, 3 failed.
 */
public class GetCalibrationResponse extends BaseCmdResponse {
    int state;

    public int getState() {
        return state;
    }
}
