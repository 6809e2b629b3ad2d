/*
 * Pairs a device with its cloud recordings; getItems and getPlayInfoList both return the same
 * list.
 */
package com.velravik.player.model;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * A device with the cloud recordings to play from it.
 */
public class DeviceGroup {
    Device device;
    /**
     * Starts as an empty list, so the no-argument constructor gives an empty list rather than
     * null. The other constructor and setItems replace it with the list given.
     */
    List<CloudRecordPlayInfo> items = new ArrayList<>();

    public DeviceGroup() {
    }

    public DeviceGroup(Device device, List<CloudRecordPlayInfo> items) {
        this.device = device;
        this.items = items;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public List<CloudRecordPlayInfo> getItems() {
        return items;
    }

    public List<CloudRecordPlayInfo> getPlayInfoList() {
        return items;
    }

    public void setItems(List<CloudRecordPlayInfo> items) {
        this.items = items;
    }
}
