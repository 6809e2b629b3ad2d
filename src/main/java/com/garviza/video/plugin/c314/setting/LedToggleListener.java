package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

/**
 * Sends the LED switch to the device: checked 1, unchecked 0. A revert after a failure is not sent.
 */
class LedToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingForGDActivity activity;

    LedToggleListener(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean enabled) {
        if (activity.ledToggleError) {
            activity.ledToggleError = false;
        } else {
            activity.configurePresenter.setStatus(activity.deviceId, enabled ? 1 : 0);
        }
    }
}
