/*
 * Holds only a channel number, set through setCh_no and 0 until then.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class DeviceRebootRequest extends BaseCmdRequest {
    int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }
}
