package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

/**
 * Set ledErrorFlag just before code changes the switch itself. Only the next change clears it.
 */
class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    ToggleCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton comp, boolean enabled) {
        // a set flag consumes this change without sending a request
        if (activity.ledErrorFlag) {
            activity.ledErrorFlag = false;
        } else {
            // Checked sends 1, unchecked sends 0.
            activity.cvrPresenter.setStatus(activity.deviceId, enabled ? 1 : 0);
        }
    }
}
