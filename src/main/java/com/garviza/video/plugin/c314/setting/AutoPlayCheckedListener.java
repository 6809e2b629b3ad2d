package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

import com.zendanor.video.util.FileUtils;

/**
 * Stores the auto-play switch for the device, where initViews reads it back.
 */
class AutoPlayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    AutoPlayCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FileUtils.setAutoPlay(activity.deviceId, isChecked);
    }
}
