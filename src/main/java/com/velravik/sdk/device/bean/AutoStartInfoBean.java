package com.velravik.sdk.device.bean;

/**
 * Whether the device may start a stream by itself; the native side reads the field.
 */
public class AutoStartInfoBean {
    public boolean hasAutoStartVideo;
}
