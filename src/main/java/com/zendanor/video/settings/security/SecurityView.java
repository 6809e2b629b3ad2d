package com.zendanor.video.settings.security;

import com.velravik.sdk.device.constant.AlarmLevel;

/**
 * The security settings page: the camera's detection switches and levels, and the results of
 * reading and changing them.
 */
public interface SecurityView {
    void onRequestStart();

    void onRequestFinish();

    void onHumanMoveLoaded(boolean enabled);

    void onBabyCryLoaded(boolean enabled);

    void onViewChangeLevelLoaded(AlarmLevel alarmLevel);

    void onSoundLevelLoaded(AlarmLevel alarmLevel);

    void onPushSwitchLoaded(boolean enabled);

    void onPushNotificationSet(boolean result);

    void onPushStatusSetFailed(int status);

    /**
     * The text names the failed request: "human_decton" for reading the detection settings,
     * "setAlarm" for writing them.
     */
    void onSetFailed(String result);

    void onSettingResult(String result);

    void onOperationResult(String result);

    void onConfigResult(String result);

    void onStatusCode(int code);

    void onStatusResult(String result);
}
