package com.garviza.video.plugin.device.setting.activity;

import android.widget.CompoundButton;

import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

/**
 * Turns the loaded local record plan on or off and sends it to the camera. Without a loaded plan
 * nothing is sent.
 */
class RecordPlanCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final NewLocalRecordManageActivity activity;

    RecordPlanCheckedChangeListener(NewLocalRecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.recordPlan == null) {
            return;
        }
        activity.binding.recordPlanLayout.recordSwitchItem.setState(SwitchableSettingItem.State.LOADING);
        activity.recordPlan.setEnabled(isChecked);
        activity.sdManageController.setRecordPlan(activity.recordPlan, activity.deviceId, 1);
    }
}
