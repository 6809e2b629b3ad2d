/*
 * A command request whose ch_no and status are fixed by the constructor, as there are no setters.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * The status light: 1 on, 0 off.
 */
public class SetLedStatusRequest extends BaseCmdRequest {
    int ch_no;
    int status;

    public SetLedStatusRequest(int ch_no, int status) {
        this.ch_no = ch_no;
        this.status = status;
    }
}
