/*
 * Turns motion-track switch changes into configurePresenter requests, unless
 * activity.motionTrackErrorFlag marks the change as one to skip.
 */
package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

import com.velravik.sdk.device.constant.MotionTrackStatus;

class MotionTrackCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    MotionTrackCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean enabled) {
        // a set flag consumes this change without sending a request
        if (activity.motionTrackErrorFlag) {
            // Cleared here, so the flag swallows exactly one change and the next one is sent.
            activity.motionTrackErrorFlag = false;
        } else {
            // Checked sends MotionTrackStatus.OPEN, unchecked sends CLOSE.
            activity.configurePresenter.setMotionTrack(activity.deviceId, enabled ? MotionTrackStatus.OPEN : MotionTrackStatus.CLOSE);
        }
    }
}
