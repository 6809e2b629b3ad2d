/*
 * Holds only a channel number; unlike its siblings the setter is named setChannelNo.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetSdcStatusRequest extends BaseCmdRequest {
    int ch_no;

    public void setChannelNo(int ch_no) {
        this.ch_no = ch_no;
    }
}
