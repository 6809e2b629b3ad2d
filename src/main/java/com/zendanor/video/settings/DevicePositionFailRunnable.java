/*
 * Task that shows the set-position-failed toast on the position screen; it changes no state and
 * leaves the screen open.
 */
package com.zendanor.video.settings;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class DevicePositionFailRunnable implements Runnable {
  final DevicePositionActivity activity;

  DevicePositionFailRunnable(DevicePositionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ToastUtil.showToast(activity, R.string.set_position_fail);
  }
}
