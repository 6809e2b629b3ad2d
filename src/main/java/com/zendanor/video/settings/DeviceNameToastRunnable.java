/*
 * Task that shows a toast made of a string resource, a space and the given message, using the
 * application context rather than the activity.
 */
package com.zendanor.video.settings;

import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class DeviceNameToastRunnable implements Runnable {
  final DeviceNameActivity activity;

  final String message;

  DeviceNameToastRunnable(DeviceNameActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    ToastUtil.showToast(BaseApplication.appContext, BaseApplication.appContext.getString(2131559242) + " " + message);
  }
}
