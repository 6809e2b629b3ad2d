/*
 * Holds a channel, a long time stamp and two optional ints, model and rate, each paired with a
 * has_ flag; all fields start at 0 or false.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class PlayRecordRequest extends BaseCmdRequest {
    int ch_no;
    long time_stamp;
    boolean has_model;
    int model;
    boolean has_rate;
    int rate;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    /**
     * Set independently of setModel, so a model value is not marked present unless this flag is
     * also set to true.
     */
    public void setHas_model(boolean has_model) {
        this.has_model = has_model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setHas_rate(boolean has_rate) {
        this.has_rate = has_rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
