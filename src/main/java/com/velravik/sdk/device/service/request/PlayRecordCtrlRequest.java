/*
 * Holds a channel number and an int action, each set by its own setter; either stays 0 if never
 * set.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class PlayRecordCtrlRequest extends BaseCmdRequest {
    int ch_no;
    int action;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
