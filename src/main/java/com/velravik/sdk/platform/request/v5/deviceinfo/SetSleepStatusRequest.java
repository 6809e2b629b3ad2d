package com.velravik.sdk.platform.request.v5.deviceinfo;

/**
 * The entries of a SetSleepStatus call: a device and the online type number it is to take.
 */
public class SetSleepStatusRequest {

    public static class Body {
        public String device_id;
        public int online;
    }
}
