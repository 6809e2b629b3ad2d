/*
 * Sends the motion-track switch state to configurePresenter.setMotionTrack for the activity's
 * deviceId. The row shows LOADING while the request is out.
 */
package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.velravik.sdk.device.constant.MotionTrackStatus;

class MotionTrackSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final HouseGuardSettingActivity activity;

    MotionTrackSwitchListener(HouseGuardSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.mMotionTrackView.setState(SwitchableSettingItem.State.LOADING);
        // Checked maps to MotionTrackStatus.OPEN and unchecked to CLOSE; the state is sent as an
        // enum constant, not as a boolean.
        activity.configurePresenter.setMotionTrack(activity.deviceId, isChecked ? MotionTrackStatus.OPEN : MotionTrackStatus.CLOSE);
    }

}
