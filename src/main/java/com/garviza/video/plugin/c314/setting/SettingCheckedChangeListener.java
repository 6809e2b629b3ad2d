/*
 * Sends the gesture switch state to gesturePresenter for the activity's device.
 */
package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SettingCheckedChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // While gestureErrorFlag is set, exactly one change is skipped and the flag is cleared.
        // Otherwise a checked switch sends mode 1 and an unchecked one sends mode 0.
        if (activity.gestureErrorFlag) {
            activity.gestureErrorFlag = false;
        } else {
            activity.gesturePresenter.setGestureMode(activity.deviceId, !isChecked ? 0 : 1);
        }
    }
}
