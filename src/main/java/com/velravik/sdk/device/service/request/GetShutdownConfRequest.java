/*
 * Holds a channel number and a plan number, both fixed by the constructor with no setters to
 * change them later.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetShutdownConfRequest extends BaseCmdRequest {
    int ch_no;
    int plan_no;

    public GetShutdownConfRequest(int ch_no, int plan_no) {
        this.ch_no = ch_no;
        this.plan_no = plan_no;
    }
}
