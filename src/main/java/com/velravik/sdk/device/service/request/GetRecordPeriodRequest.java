package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Asks on which periods between two times the SD card holds recordings; times in seconds.
 */
public class GetRecordPeriodRequest extends BaseCmdRequest {
    int ch_no;
    long start_time;
    long end_time;
    long period;

    public GetRecordPeriodRequest(int ch_no, long startMillis, long endMillis, long periodMillis) {
        this.ch_no = ch_no;
        this.start_time = startMillis / 1000;
        this.end_time = endMillis / 1000;
        this.period = periodMillis / 1000;
    }
}
