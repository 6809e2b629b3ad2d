package com.velravik.player.model;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * A device with a matrix of its channels, one cell a screen region.
 */
public class SdSource {
    Device device;
    int[][] channels;

    public SdSource(Device device, int[][] channels) {
        this.device = device;
        this.channels = channels;
    }

    public Device getDevice() {
        return device;
    }

    public int[][] getChannels() {
        return channels;
    }
}
