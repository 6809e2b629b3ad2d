package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * One entry per asked period: 1 when the SD card holds recordings in it.
 */
public class GetRecordPeriodResponse extends BaseCmdResponse {
    int[] states;

    public int[] getStates() {
        return states;
    }
}
