/*
 * A command request carrying ch_no and one Psp_PspInfo, while GetPSPResponse returns an array of
 * them; psp stays null until set.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetPSPRequest extends BaseCmdRequest {
    int ch_no;
    Psp_PspInfo psp;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setPsp(Psp_PspInfo psp) {
        this.psp = psp;
    }
}
