/*
 * A mutable holder for a command's target: device id, type, name, password, live type and
 * connection way. Each field has a plain getter and setter.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;

/**
 * Which device a command goes to, and over which of its connections.
 */
public class CmdDeviceInfo {
    /**
     * The fields use snake_case names and the accessors mirror them, so any code that looks fields
     * or accessors up by name must use these spellings.
     */
    String device_id;
    /**
     * The enum-typed fields stay null until their setters are called.
     */
    DeviceType device_type;
    String device_name;
    String device_pass;
    LiveType live_type;
    ConnectWay connectWay;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public DeviceType getDevice_type() {
        return device_type;
    }

    public void setDevice_type(DeviceType device_type) {
        this.device_type = device_type;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_pass() {
        return device_pass;
    }

    public void setDevice_pass(String device_pass) {
        this.device_pass = device_pass;
    }

    public LiveType getLive_type() {
        return live_type;
    }

    public void setLive_type(LiveType live_type) {
        this.live_type = live_type;
    }

    public ConnectWay getConnectWay() {
        return connectWay;
    }

    public void setConnectWay(ConnectWay connectWay) {
        this.connectWay = connectWay;
    }
}
