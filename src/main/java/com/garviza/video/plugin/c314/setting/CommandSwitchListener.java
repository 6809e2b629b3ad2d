/*
 * Turns a device feature on or off through activity.historyPresenter when the switch changes. It
 * sends turnOn with code 66 or turnOff with code 77 for the activity's deviceId.
 */
package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

class CommandSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    CommandSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When cloudErrorFlag is set, this one change is swallowed: the flag is cleared and no
        // presenter call is made, so the next change is sent normally.
        if (activity.cloudErrorFlag) {
            activity.cloudErrorFlag = false;
            return;
        }
        if (isChecked) {
            activity.historyPresenter.turnOn(66, activity.deviceId, null);
        } else {
            activity.historyPresenter.turnOff(77, activity.deviceId, null);
        }
    }

}
