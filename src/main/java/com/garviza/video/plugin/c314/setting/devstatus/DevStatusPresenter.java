/*
 * Contract for reading a device's status, setting it by an int code, and setting its sleep state
 * as an OnlineType.
 */
package com.garviza.video.plugin.c314.setting.devstatus;

import com.velravik.sdk.platform.constant.device.OnlineType;

public interface DevStatusPresenter {
    void getDevStatus(String deviceId);

    void setDevStatus(String deviceId, int status);

    void setSleepStatus(String deviceId, OnlineType onlineType);
}
