/*
 * Host callback for the device-name screen: failure reports an empty reason to the activity, and
 * success renames devId through the presenter using the edit box's current text.
 */
package com.zendanor.video.settings;

import com.huawei.smarthome.plugin.communicate.ICallback;

class DeviceNameCallback implements ICallback {
  final DeviceNameActivity activity;

  DeviceNameCallback(DeviceNameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int code, String msg, String ext) {
    activity.onRenameFailed("");
  }

  @Override
  public void onSuccess(int code, String msg, String ext) {
    activity.presenter.renameDevice(activity.devId, activity.edtRename.getText().toString());
  }
}
