package com.zendanor.video.thumbnail.model;

/**
 * Names one SD-card thumbnail: the device, its channel, the picture type and the record's start
 * second. Used as an image-loading model.
 */
public class SdThumbnailInfo {
    private String deviceId;
    private int channel;
    private int type;
    private int timestamp;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "SdThumbnailInfo{deviceId=" + deviceId + ", channel=" + channel + ", type=" + type + ", timestamp=" + timestamp + "}";
    }
}
