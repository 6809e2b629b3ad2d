/*
 * Sends the WDR switch state through netInfoPresenter.setDevStatus unless cameraErrorFlag says to
 * skip this change.
 */
package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

class WdrCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    WdrCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton comp, boolean enabled) {
        // a set flag consumes this change without sending a request
        if (activity.cameraErrorFlag) {
            // Clearing the flag here lets exactly one change pass without a request.
            activity.cameraErrorFlag = false;
        } else {
            // The mapping is inverted: checked sends 0 and unchecked sends 1.
            if (enabled) {
                activity.netInfoPresenter.setDevStatus(activity.deviceId, 0);
            } else {
                activity.netInfoPresenter.setDevStatus(activity.deviceId, 1);
            }
        }
    }
}
