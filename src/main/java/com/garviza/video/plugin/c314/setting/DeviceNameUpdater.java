/*
 * Runnable that stores a new product name in the application singleton, then shows the name read
 * back from it in the activity's device-name view, so it must run on the UI thread.
 */
package com.garviza.video.plugin.c314.setting;

import app.VelravikApplication;

class DeviceNameUpdater implements Runnable {

    final SettingActivity activity;

    final String deviceId;

    DeviceNameUpdater(SettingActivity align314, String devId) {
        this.activity = align314;
        this.deviceId = devId;
    }

    @Override
    public void run() {
        VelravikApplication.getInstance().setProductName(deviceId);
        activity.deviceName.setText(VelravikApplication.getInstance().getProductName());
    }

}
