/*
 * Whenever the listened switch flips, the new checked state is saved with FileUtils.saveFlag under
 * the activity's deviceId and is also set as the application's guest flag, in that order.
 */
package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

import app.VelravikApplication;

import com.zendanor.video.util.FileUtils;

class ToggleCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
    final SettingForGDActivity activity;

    ToggleCheckedListener2(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        FileUtils.saveFlag(activity.deviceId, isChecked);
        VelravikApplication.getInstance().setGuest(isChecked);
    }
}
