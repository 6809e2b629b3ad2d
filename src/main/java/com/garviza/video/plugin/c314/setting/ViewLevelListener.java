/*
 * Picker callback for the view change level; one call sends both levels, so the stored sound level
 * is carried along.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.c314.setting.widget.IntervalPickerDialog;
import com.velravik.sdk.device.constant.AlarmLevel;

/**
 * Sends the picked view change level with the current sound level; the position is the level value.
 */
class ViewLevelListener implements IntervalPickerDialog.IntervalPickerCallback {

    final HouseGuardSettingActivity activity;

    ViewLevelListener(HouseGuardSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIntervalSelected(String name, int position) {
        activity.pendingSwitchIndex = 2;
        AlarmLevel sound = activity.soundLevel != null ? activity.soundLevel : AlarmLevel.Close;
        // A null sound level sends Close: picking position 2 then sends view change
        // getAlarmLevel(2) and sound Close.
        activity.securityPresenter.setAlarmLevels(activity.deviceId, AlarmLevel.getAlarmLevel(position), sound, activity.channelIndex);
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
