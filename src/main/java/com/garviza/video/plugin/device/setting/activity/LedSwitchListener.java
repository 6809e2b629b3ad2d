package com.garviza.video.plugin.device.setting.activity;

import android.widget.CompoundButton;

/**
 * The LED switch of DeviceSettingActivity: checked turns the LED on (1), unchecked off (0). The
 * row shows loading until onLedStateChanged or onLedError answers.
 */
class LedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final DeviceSettingActivity activity;

    LedSwitchListener(DeviceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.ledStateHelper.setState(activity.ledStateHelper, 0);
        activity.ledPresenter.setStatus(activity.deviceId, isChecked ? 1 : 0);
    }
}
