/*
 * Ties one CloudState value to a device id and channel number, with plain getters and setters.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * Cloud storage state of a device channel.
 */
public class CloudStateInfo {

    private String deviceId;

    private int chanNo;

    /**
     * Written fully qualified because the file has no imports; it is null until setCloudState is
     * called, and toString then prints "null".
     */
    private com.velravik.sdk.platform.constant.cloud.CloudState cloudState;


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

    public com.velravik.sdk.platform.constant.cloud.CloudState getCloudState() {
        return cloudState;
    }

    public void setCloudState(com.velravik.sdk.platform.constant.cloud.CloudState cloudState) {
        this.cloudState = cloudState;
    }

    @Override
    public String toString() {
        return "CloudStateInfo{" + "deviceId=" + deviceId + ", " + "chanNo=" + chanNo + ", " + "cloudState=" + cloudState + "}";
    }
}
