/*
 * Sends a debounced click on the LED help control of DeviceSettingActivity to showLedHelp.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LedHelpClickListener extends DebouncingOnClickListener {

    final DeviceSettingActivity_ViewBinding binding;
    final DeviceSettingActivity activity;

    LedHelpClickListener(DeviceSettingActivity_ViewBinding binding, DeviceSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.showLedHelp();
    }
}
