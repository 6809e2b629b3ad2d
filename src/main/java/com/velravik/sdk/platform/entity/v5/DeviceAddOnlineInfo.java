/*
 * Holds, for one device id, whether the device is added and its online state, as plain data with
 * each field behind a getter and setter pair.
 */
package com.velravik.sdk.platform.entity.v5;

/**
 * Whether a device is added to the user's account, and its online state.
 */
public class DeviceAddOnlineInfo {

    private String device_id;

    /**
     * False until set, so an unset entry reads as not added.
     */
    private boolean added;

    /**
     * Null until set, and toString then prints null for it.
     */
    private com.velravik.sdk.platform.constant.device.OnlineType onlineType;


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public com.velravik.sdk.platform.constant.device.OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(com.velravik.sdk.platform.constant.device.OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    @Override
    public String toString() {
        return "DeviceAddOnlineInfo{" + "device_id=" + device_id + ", " + "added=" + added + ", " + "onlineType=" + onlineType + "}";
    }
}
