/*
 * Holds a device's base information as plain data: four private string fields, each behind a
 * getter and setter pair, with no checks, so any of them may stay null.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

/**
 * Base information of a device: serial number, maker and model.
 */
public class DeviceBaseInfo {

    private String device_id;

    private String sn;

    private String factoryName;

    private String productMode;


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getProductMode() {
        return productMode;
    }

    public void setProductMode(String productMode) {
        this.productMode = productMode;
    }

    @Override
    public String toString() {
        // Lists all four fields in declaration order; a null field prints as the word null through
        // string concatenation.
        return "DeviceBaseInfo{" + "device_id=" + device_id + ", " + "sn=" + sn + ", " + "factoryName=" + factoryName + ", " + "productMode=" + productMode + "}";
    }
}
