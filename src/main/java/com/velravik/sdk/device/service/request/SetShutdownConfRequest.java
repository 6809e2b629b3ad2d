package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * The sleep plan: opt_type 1 turns it on; start and end are seconds of the day; week holds a switch per day.
 */
public class SetShutdownConfRequest extends BaseCmdRequest {
    int ch_no;
    int opt_type;
    int start_time;
    int end_time;
    int[] week;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setOpt_type(int opt_type) {
        this.opt_type = opt_type;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setWeek(int[] week) {
        this.week = week;
    }
}
