/*
 * Passes a debounced click on the picture-in-picture permission control to
 * DeviceSettingActivity.onClickPipPermission.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PipPermissionClickListener extends DebouncingOnClickListener {

    final DeviceSettingActivity_ViewBinding binding;
    final DeviceSettingActivity activity;

    PipPermissionClickListener(DeviceSettingActivity_ViewBinding binding, DeviceSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClickPipPermission();
    }
}
