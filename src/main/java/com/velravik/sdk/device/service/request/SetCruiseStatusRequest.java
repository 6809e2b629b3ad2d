/*
 * A command request whose ch_no and status are set once through the constructor and have no
 * setters.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Timed cruise: 1 on, 0 off.
 */
public class SetCruiseStatusRequest extends BaseCmdRequest {
    int ch_no;
    int status;

    public SetCruiseStatusRequest(int ch_no, int status) {
        this.ch_no = ch_no;
        this.status = status;
    }
}
