package com.zendanor.video.device.bean;

/**
 * The video quality last set on a device, kept with the device.
 */
public class VideoQualityExtendData {
    private int quality;

    public VideoQualityExtendData(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }
}
