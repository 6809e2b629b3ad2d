/*
 * Pairs a Device with its SdChannel list. The list reference is stored and returned unchanged, and
 * only the device can be replaced later.
 */
package com.velravik.player.model;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

public class DeviceDownloadInfo {
    Device device;
    List<SdChannel> items;

    public DeviceDownloadInfo(Device device, List<SdChannel> items) {
        this.device = device;
        this.items = items;
    }

    public Device getDevice() {
        return device;
    }

    public List<SdChannel> getItems() {
        return items;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
