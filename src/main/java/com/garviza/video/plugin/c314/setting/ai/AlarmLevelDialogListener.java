/*
 * Handles the alarm level dialog for the AI settings activity. A selection closes the dialog and
 * asks the activity's alarm presenter to store the chosen level for the activity's device and AI
 * type.
 */
package com.garviza.video.plugin.c314.setting.ai;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.zendanor.video.settings.security.AlarmLevelDialog;

class AlarmLevelDialogListener implements AlarmLevelDialog.OnAlarmLevelListener {
    final SettingAIActivity activity;

    AlarmLevelDialogListener(SettingAIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlarmLevelSelected(AlarmLevelDialog dialog, int which, AlarmLevel alarmLevel) {
        // The dialog is dismissed before the presenter call, so it closes even if that call
        // throws.
        dialog.dismiss();
        SettingAIActivity settingAIActivity = this.activity;
        settingAIActivity.alarmPresenter.setAlarmLevel(settingAIActivity.deviceId, alarmLevel, settingAIActivity.aiType);
    }

    @Override
    public void onAlarmLevelCancelled(AlarmLevelDialog dialog, int which, AlarmLevel alarmLevel) {

    }
}
