/*
 * Forwards a click on its bound view to SettingActivity.onClickDeviceVolume(). The ButterKnife
 * DebouncingOnClickListener base suppresses rapid repeat taps, so doClick runs once per burst.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeviceVolumeClickListener extends DebouncingOnClickListener {

    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    DeviceVolumeClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickDeviceVolume();
    }

}
