/*
 * Holds a channel number and a psp_id, each set by its own setter; an unset field stays 0.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class CallPSPRequest extends BaseCmdRequest {
    int ch_no;
    int psp_id;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setPsp_id(int psp_id) {
        this.psp_id = psp_id;
    }
}
