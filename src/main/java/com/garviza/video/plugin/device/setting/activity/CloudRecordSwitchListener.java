package com.garviza.video.plugin.device.setting.activity;

import android.widget.CompoundButton;

import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

/**
 * The cloud recording switch of CloudServiceSettingActivity: on resumes cloud recording, off
 * pauses it. The row shows loading until the presenter answers.
 */
class CloudRecordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CloudServiceSettingActivity activity;

    CloudRecordSwitchListener(CloudServiceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.mCloudRecordItem.setState(SwitchableSettingItem.State.LOADING);
        activity.historyPresenter.setCloudRecording(isChecked ? 66 : 77, activity.deviceId, isChecked);
    }
}
