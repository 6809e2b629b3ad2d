package com.zendanor.video.settings.frame.presenter;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * Reads and sets a device's video quality.
 */
public interface QualityContract {
    void setVideoQuality(Device device, int quality, boolean showTimeout);

    void loadVideoQuality(Device device);
}
