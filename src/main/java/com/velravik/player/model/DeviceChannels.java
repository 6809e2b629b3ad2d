/*
 * Pairs a device with the channel numbers to play. The array is stored and returned as given,
 * without a copy.
 */
package com.velravik.player.model;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * A device with the channel numbers to play.
 */
public class DeviceChannels {
    Device device;
    int[] channels;

    public DeviceChannels(Device device, int[] channels) {
        this.device = device;
        this.channels = channels;
    }

    public Device getDevice() {
        return device;
    }

    public int[] getChannels() {
        return channels;
    }
}
