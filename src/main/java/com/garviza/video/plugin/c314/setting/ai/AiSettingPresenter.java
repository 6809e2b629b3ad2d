package com.garviza.video.plugin.c314.setting.ai;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.zendanor.video.settings.security.model.SecurityModel;
import com.zendanor.video.settings.security.presenter.SecurityPresenterImpl;

/**
 * The AI screen's requests to the camera: the AI switch is its motion (person) detection; an alarm
 * level is written for one AI type, the other type keeping the level the screen last showed.
 */
class AiSettingPresenter extends SecurityPresenterImpl {
    private final SettingAIActivity activity;

    AiSettingPresenter(SettingAIActivity activity) {
        super(new SecurityModel(), activity);
        this.activity = activity;
    }

    void setAiEnabled(boolean enabled) {
        setHumanMove(activity.deviceId, enabled, SettingAIActivity.CHANNEL);
    }

    void setAlarmLevel(String deviceId, AlarmLevel alarmLevel, int aiType) {
        if (aiType == SettingAIActivity.AI_TYPE_SOUND) {
            setAlarmLevels(deviceId, activity.motionLevel, alarmLevel, SettingAIActivity.CHANNEL);
        } else {
            setAlarmLevels(deviceId, alarmLevel, activity.soundLevel, SettingAIActivity.CHANNEL);
        }
    }
}
