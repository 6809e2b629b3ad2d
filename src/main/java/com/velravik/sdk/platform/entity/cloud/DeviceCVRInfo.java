/*
 * Plain data for one channel's cloud video service. The expired flag is stored, not computed:
 * nothing here compares serviceExpireTimeSecond with the clock, so the flag holds whatever value
 * the object was filled with. Getters and setters are the only behaviour.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * A device channel's cloud video service: id, start and expiry in seconds, whether it is a trial or an attribute service, and whether it had expired when fetched.
 */
public class DeviceCVRInfo {

    private String deviceId;

    private int chanNo;

    private int serviceId;

    /**
     * Seconds, not milliseconds, so a value from System.currentTimeMillis() must be divided by
     * 1000 before comparing; for example, 5000 ms is 5 s.
     */
    private long serviceStartTimeSecond;

    private long serviceExpireTimeSecond;

    /**
     * The trial and attribute flags are independent fields, and the class does not stop both from
     * being true at once.
     */
    private boolean probationService;

    private boolean attributeService;

    /**
     * Set once by whoever builds the object and never updated as time passes, so a service that
     * runs out later still reads false here until a new object is made.
     */
    private boolean expiredWhenFetched;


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

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public long getServiceStartTimeSecond() {
        return serviceStartTimeSecond;
    }

    public void setServiceStartTimeSecond(long serviceStartTimeSecond) {
        this.serviceStartTimeSecond = serviceStartTimeSecond;
    }

    public long getServiceExpireTimeSecond() {
        return serviceExpireTimeSecond;
    }

    public void setServiceExpireTimeSecond(long serviceExpireTimeSecond) {
        this.serviceExpireTimeSecond = serviceExpireTimeSecond;
    }

    public boolean isProbationService() {
        return probationService;
    }

    public void setProbationService(boolean probationService) {
        this.probationService = probationService;
    }

    public boolean isAttributeService() {
        return attributeService;
    }

    public void setAttributeService(boolean attributeService) {
        this.attributeService = attributeService;
    }

    public boolean isExpiredWhenFetched() {
        return expiredWhenFetched;
    }

    public void setExpiredWhenFetched(boolean expiredWhenFetched) {
        this.expiredWhenFetched = expiredWhenFetched;
    }

    @Override
    public String toString() {
        return "DeviceCVRInfo{" + "deviceId=" + deviceId + ", " + "chanNo=" + chanNo + ", " + "serviceId=" + serviceId + ", " + "serviceStartTimeSecond=" + serviceStartTimeSecond + ", " + "serviceExpireTimeSecond=" + serviceExpireTimeSecond + ", " + "probationService=" + probationService + ", " + "attributeService=" + attributeService + ", " + "expiredWhenFetched=" + expiredWhenFetched + "}";
    }
}
