/*
 * A command request with ch_no, a chans array and chans_count, each set separately; no code here
 * relates chans_count to the array.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetChanRequest extends BaseCmdRequest {
    int ch_no;
    int[] chans;
    int chans_count;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setChans(int[] chans) {
        // Keeps the caller's array reference rather than copying it.
        this.chans = chans;
    }

    public void setChans_count(int chans_count) {
        this.chans_count = chans_count;
    }
}
