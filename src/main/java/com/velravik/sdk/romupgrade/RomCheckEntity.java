package com.velravik.sdk.romupgrade;

/**
 * Firmware versions of a device: the running one and the newest offered.
 */
public class RomCheckEntity {

    private String device_id;


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String deviceRomCurVer;

    public String deviceRomNewVer;

    @Override
    public String toString() {
        return "RomCheckEntity{" + "device_id=" + device_id + "}";
    }
}
