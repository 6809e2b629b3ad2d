/*
 * Picker callback for the sound detection level; one call sends both levels, so the view change
 * level is carried along.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.c314.setting.widget.IntervalPickerDialog;
import com.velravik.sdk.device.constant.AlarmLevel;

/**
 * Sends the picked sound level with the current view change level; the position is the level value.
 */
class SoundLevelListener implements IntervalPickerDialog.IntervalPickerCallback {

    final HouseGuardSettingActivity activity;

    SoundLevelListener(HouseGuardSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIntervalSelected(String name, int position) {
        activity.pendingSwitchIndex = 2;
        // A null view change level sends Close: picking position 1 then sends motion Close and
        // sound getAlarmLevel(1).
        AlarmLevel motion = activity.viewChangeLevel != null ? activity.viewChangeLevel : AlarmLevel.Close;
        activity.securityPresenter.setAlarmLevels(activity.deviceId, motion, AlarmLevel.getAlarmLevel(position), activity.channelIndex);
    }

    /**
     * Scrolling the picker or closing it sends nothing.
     */
    @Override
    public void onIntervalChanged(String name, int position) {
    }

    @Override
    public void onDismiss() {
    }

}
