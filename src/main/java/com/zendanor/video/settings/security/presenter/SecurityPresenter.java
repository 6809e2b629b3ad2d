/*
 * Actions of the security settings page; each takes the device id and channel, and the three
 * setters write detection levels to the camera.
 */
package com.zendanor.video.settings.security.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;

public interface SecurityPresenter {
    void loadSecurity(String deviceId, int channel);

    void setHumanMove(String deviceId, boolean enabled, int channel);

    void setBabyCry(String deviceId, boolean enabled, int channel);

    void setAlarmLevels(String deviceId, AlarmLevel motion, AlarmLevel sound, int channel);
}
