package com.zendanor.video.settings.model;

import rx.Observable;

/**
 * The device state that the settings screen reads.
 */
public interface SettingModel {
    /**
     * Whether the camera detects anything (motion or sound) that raises alarms.
     */
    Observable<Boolean> getHasAlarm(String deviceId);
}
