/*
 * Pairs a channel number with a PTZ code; until their setters run they hold the Java defaults 0
 * and null.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class PtzCtrlRequest extends BaseCmdRequest {
    int ch_no;
    PTZ code;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setCode(PTZ code) {
        this.code = code;
    }
}
