/*
 * Holds one int type, set through setType and 0 until then.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class CreateConnRequest extends BaseCmdRequest {
    int type;

    public void setType(int type) {
        this.type = type;
    }
}
