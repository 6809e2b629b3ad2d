/*
 * Task that stores the new name as the product name in the application singleton, then closes the
 * screen; the settings screen reads it on resume.
 */
package com.zendanor.video.settings;

import app.VelravikApplication;

class DeviceNameSaveRunnable implements Runnable {
  final DeviceNameActivity activity;

  final String deviceName;

  DeviceNameSaveRunnable(DeviceNameActivity activity, String deviceName) {
    this.activity = activity;
    this.deviceName = deviceName;
  }

  @Override
  public void run() {
    VelravikApplication.getInstance().setProductName(deviceName);
    activity.finish();
  }
}
