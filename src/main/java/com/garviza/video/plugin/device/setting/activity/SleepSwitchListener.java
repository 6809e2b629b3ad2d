package com.garviza.video.plugin.device.setting.activity;

import android.widget.CompoundButton;

import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

/**
 * The sleep switch of DeviceSettingActivity: on puts the device to sleep (status 1), off wakes it
 * (status 0). The row shows loading until onDevStatusSet or showError2 answers.
 */
class SleepSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final DeviceSettingActivity activity;

    SleepSwitchListener(DeviceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.mDeviceSleepView.setState(SwitchableSettingItem.State.LOADING);
        activity.devStatusPresenter.setDevStatus(activity.deviceId, isChecked ? 1 : 0);
    }
}
