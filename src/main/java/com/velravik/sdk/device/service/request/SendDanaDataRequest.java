/*
 * Holds a byte array from setData; the reference is stored as passed, not copied.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SendDanaDataRequest extends BaseCmdRequest {
    byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }
}
