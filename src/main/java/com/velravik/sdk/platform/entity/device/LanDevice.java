package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.constant.DeviceType;

import java.io.Serializable;

/**
 * What the player needs of any device, one found on the LAN included: id, type and channel count.
 */
public class LanDevice implements Serializable {

    protected String deviceId;
    protected DeviceType deviceType = DeviceType.IPC;
    protected int channelNum = 1;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }
}
