/*
 * Holds one camera entry as plain data: four private fields behind getter and setter pairs, plus
 * productId and sn, which are public fields read and written directly. Nothing checks or derives a
 * value, so any field may stay null.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

/**
 * A camera as the host lists it: ids, name, role, product id and serial number.
 */
public class AidlPlugDevInfo {

    private String deviceId;

    private String deviceName;

    private String vendorDevId;

    private String role;


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getVendorDevId() {
        return vendorDevId;
    }

    public void setVendorDevId(String vendorDevId) {
        this.vendorDevId = vendorDevId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Public and without accessors, unlike the fields above, and toString leaves it and sn out.
     */
    public String productId;

    public String sn;

    @Override
    public String toString() {
        return "AidlPlugDevInfo{" + "deviceId=" + deviceId + ", " + "deviceName=" + deviceName + ", " + "vendorDevId=" + vendorDevId + ", " + "role=" + role + "}";
    }
}
