package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

/**
 * Reload of the sleep, orientation and LED rows of DeviceSettingActivity: all of them are queried
 * again.
 */
class ReloadClickListener implements View.OnClickListener {
    final DeviceSettingActivity activity;

    ReloadClickListener(DeviceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshData();
    }
}
