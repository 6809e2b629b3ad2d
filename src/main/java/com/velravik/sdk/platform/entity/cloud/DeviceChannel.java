/*
 * A device id and channel number pair. The empty constructor leaves deviceId null and chanNo 0.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * A device and one of its channels, the key of cloud queries.
 */
public class DeviceChannel {

    private String deviceId;

    private int chanNo;


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChanNo() {
        return chanNo;
    }

    public void setChanNo(int chanNo) {
        this.chanNo = chanNo;
    }

    /**
     * Allows the object to be built empty and filled afterwards through the setters.
     */
    public DeviceChannel() {
    }

    public DeviceChannel(String deviceId, int chanNo) {
        this.deviceId = deviceId;
        this.chanNo = chanNo;
    }

    @Override
    public String toString() {
        return "DeviceChannel{" + "deviceId=" + deviceId + ", " + "chanNo=" + chanNo + "}";
    }
}
