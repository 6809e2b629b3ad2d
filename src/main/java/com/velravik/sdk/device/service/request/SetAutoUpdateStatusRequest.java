/*
 * A command request carrying ch_no and status, filled by its two setters; the class itself never
 * reads either field.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetAutoUpdateStatusRequest extends BaseCmdRequest {
    int ch_no;
    int status;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
