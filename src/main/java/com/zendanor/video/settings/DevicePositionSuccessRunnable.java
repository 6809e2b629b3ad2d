/*
 * Task run after a position is saved: shows a success toast, stores the message as the package id,
 * which the settings screen shows as the position on resume, then closes the screen.
 */
package com.zendanor.video.settings;

import app.VelravikApplication;

import com.garviza.video.plugin.R;

class DevicePositionSuccessRunnable implements Runnable {
  final DevicePositionActivity activity;

  final String message;

  DevicePositionSuccessRunnable(DevicePositionActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    com.zendanor.video.util.ToastUtil.showToast(activity, R.string.set_position_success);
    VelravikApplication.getInstance().setPackageId(message);
    activity.finish();
  }
}
