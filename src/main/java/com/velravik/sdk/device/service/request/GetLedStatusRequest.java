/*
 * Holds a channel number fixed by the constructor; no setter exists to change it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetLedStatusRequest extends BaseCmdRequest {
    int ch_no;

    public GetLedStatusRequest(int ch_no) {
        this.ch_no = ch_no;
    }
}
