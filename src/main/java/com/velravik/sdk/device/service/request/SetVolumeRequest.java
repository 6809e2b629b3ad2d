/*
 * A command request whose ch_no and volume come only from the constructor, stored as given, so
 * keeping the range is up to the caller.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * The camera's speaker volume, 0 to 100.
 */
public class SetVolumeRequest extends BaseCmdRequest {
    int ch_no;
    int volume;

    public SetVolumeRequest(int ch_no, int volume) {
        this.ch_no = ch_no;
        this.volume = volume;
    }
}
