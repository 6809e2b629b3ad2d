package com.garviza.huawei.remote.mediacontrol;

/**
 * The JSON body that answers a media-control command: the device it is about.
 */
public class CallbackResponse {
    private final String deviceId;

    public CallbackResponse(String deviceId) {
        this.deviceId = deviceId;
    }
}
