package com.zendanor.video.settings.frame.presenter;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Reads and sets a device's image flip.
 */
public interface FlipContract {
    void queryFlip(Device device);

    void setFlip2(Device device, FlipType flipType);
}
