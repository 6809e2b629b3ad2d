/*
 * Click handler for the call enhance row of DeviceSettingActivity. The activity is fixed when the
 * handler is built, and each accepted tap calls its handler.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced tap to DeviceSettingActivity.onClickCallEnhance.
 */
class DeviceSettingCallEnhanceListener extends DebouncingOnClickListener {
    final DeviceSettingActivity target;
    final DeviceSettingActivity_ViewBinding binding;

    DeviceSettingCallEnhanceListener(DeviceSettingActivity_ViewBinding binding, DeviceSettingActivity target) {
        this.binding = binding;
        this.target = target;
    }

    /**
     * DebouncingOnClickListener drops repeated clicks until its reset runs. The clicked view is
     * ignored.
     */
    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        this.target.onClickCallEnhance();
    }
}
