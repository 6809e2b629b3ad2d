/*
 * Saves the switch state, keyed by the activity's device id, through FileUtils on every check
 * change. While attached, this includes changes made by setChecked.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.widget.CompoundButton;

import com.zendanor.video.util.FileUtils;

class OtherSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final OtherSettingActivity activity;

    OtherSettingCheckedListener(OtherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FileUtils.saveSwitchState(this.activity.deviceId, isChecked);
    }
}
