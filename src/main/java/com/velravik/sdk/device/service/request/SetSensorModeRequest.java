/*
 * A command request holding ch_no and mode, each set by its setter and 0 until then.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetSensorModeRequest extends BaseCmdRequest {
    int ch_no;
    int mode;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
