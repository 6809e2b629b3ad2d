/*
 * Holds a device channel's cloud use state and expiry. deviceId, chanNo, useType and expireTime
 * have setters. createTime, cycleDays and serviceRecordType have only getters, so code in this
 * class leaves them at 0, 0 and null.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * The user's cloud service on a device channel: whether it was used and when it expires.
 */
public class UserCloudInfo {

    private String deviceId;

    private int chanNo;

    /**
     * Null until setUseType is called; a value obtained through UseType.getUseType is NOT_USED for
     * any unknown number.
     */
    private com.velravik.sdk.platform.constant.cloud.UseType useType;

    private long expireTime;

    private long createTime;

    private int cycleDays;

    private com.velravik.sdk.platform.constant.cloud.ServiceRecordType serviceRecordType;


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

    public com.velravik.sdk.platform.constant.cloud.UseType getUseType() {
        return useType;
    }

    public void setUseType(com.velravik.sdk.platform.constant.cloud.UseType useType) {
        this.useType = useType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCycleDays() {
        return cycleDays;
    }

    public com.velravik.sdk.platform.constant.cloud.ServiceRecordType getServiceRecordType() {
        return serviceRecordType;
    }

    @Override
    public String toString() {
        // Prints four of the seven fields; createTime, cycleDays and serviceRecordType are not
        // shown.
        return "UserCloudInfo{" + "deviceId=" + deviceId + ", " + "chanNo=" + chanNo + ", " + "useType=" + useType + ", " + "expireTime=" + expireTime + "}";
    }
}
