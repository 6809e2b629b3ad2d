package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * The speaker volume, as SetVolumeRequest sets it.
 */
public class GetVolumeResponse extends BaseCmdResponse {
    int volume;

    public int getVolume() {
        return volume;
    }
}
