/*
 * A command response holding an array of Psp_PspInfo, which its getter returns as is, without a
 * copy.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetPSPResponse extends BaseCmdResponse {
    Psp_PspInfo[] psp;

    public Psp_PspInfo[] getPsp() {
        return psp;
    }
}
