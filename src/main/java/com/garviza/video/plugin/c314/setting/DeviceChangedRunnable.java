package com.garviza.video.plugin.c314.setting;

import app.VelravikApplication;

/**
 * After a rename, stores the new name and shows it in the name row.
 */
class DeviceChangedRunnable implements Runnable {
    final SettingForGDActivity activity;

    DeviceChangedRunnable(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VelravikApplication.getInstance().setProductName(activity.deviceNameText);
        activity.deviceName.setText(activity.deviceNameText);
    }
}
