package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

/**
 * Sends the camera switch to the device: checked 0 (on), unchecked 1. A revert after a failure is not sent.
 */
class CameraToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingForGDActivity activity;

    CameraToggleListener(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean enabled) {
        if (activity.cameraToggleError) {
            activity.cameraToggleError = false;
        } else {
            activity.voicePresenter.setDevStatus(activity.deviceId, enabled ? 0 : 1);
        }
    }
}
