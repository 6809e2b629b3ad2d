package com.garviza.video.plugin.c314.setting;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * After a rename, stores the new name (also as the cached device's alias, which the hub reads on
 * resume and hands the purchase page) and shows it in the name row.
 */
class DeviceChangedRunnable implements Runnable {
    final SettingForGDActivity activity;

    DeviceChangedRunnable(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VelravikApplication.getInstance().setProductName(activity.deviceNameText);
        Device device = DeviceCache.getInstance().getDevice(activity.deviceId);
        if (device != null) {
            device.setAlias(activity.deviceNameText);
        }
        activity.deviceName.setText(activity.deviceNameText);
    }
}
