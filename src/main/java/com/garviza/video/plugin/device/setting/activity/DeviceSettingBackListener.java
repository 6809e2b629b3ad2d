/*
 * Routes a debounced click on the back control of DeviceSettingActivity to its onClickBack method.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeviceSettingBackListener extends DebouncingOnClickListener {

    final DeviceSettingActivity_ViewBinding binding;
    final DeviceSettingActivity activity;

    DeviceSettingBackListener(DeviceSettingActivity_ViewBinding binding, DeviceSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClickBack();
    }
}
