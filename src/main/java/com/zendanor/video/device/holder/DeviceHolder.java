package com.zendanor.video.device.holder;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * Holds the device that the live page currently shows.
 */
public enum DeviceHolder {
    INSTANCE;

    private Device currentDevice;

    public void setCurrentDevice(Device device) {
        this.currentDevice = device;
    }
}
