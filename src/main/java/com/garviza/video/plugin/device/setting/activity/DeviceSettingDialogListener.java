/*
 * Handles a CallEnhanceDialog's buttons for DeviceSettingActivity: the OK button calls
 * openBatterySettings, and any button, OK or otherwise, then dismisses the dialog.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.zendanor.video.tip.CallEnhanceDialog;

class DeviceSettingDialogListener implements CallEnhanceDialog.ButtonClickListener {

  final DeviceSettingActivity activity;

  DeviceSettingDialogListener(DeviceSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onButtonClick(CallEnhanceDialog dialog, View view, CallEnhanceDialog.ButtonKind button) {
    if (button == CallEnhanceDialog.ButtonKind.OK)
      this.activity.openBatterySettings();
    dialog.dismiss();
  }
}
