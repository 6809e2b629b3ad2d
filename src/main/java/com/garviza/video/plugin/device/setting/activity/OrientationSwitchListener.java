package com.garviza.video.plugin.device.setting.activity;

import android.widget.CompoundButton;

import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.velravik.sdk.device.constant.FlipType;

/**
 * The image flip switch of DeviceSettingActivity: checked turns the picture 180 degrees, unchecked
 * sets it upright. onFlipSetSuccess or onError ends the loading state.
 */
class OrientationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final DeviceSettingActivity activity;

    OrientationSwitchListener(DeviceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.mDeviceOrientationView.setState(SwitchableSettingItem.State.LOADING);
        activity.flipPresenter.setFlip2(activity.device, isChecked ? FlipType.TURN180 : FlipType.UPRIGHT);
    }
}
