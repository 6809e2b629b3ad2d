package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.zendanor.video.tip.CallEnhanceDialog;

/**
 * Handles the battery prompt dialog. Any button closes it, but only OK leads anywhere.
 */
class DeviceSettingDialogListener implements CallEnhanceDialog.ButtonClickListener {

  final DeviceSettingActivity activity;

  DeviceSettingDialogListener(DeviceSettingActivity paramDeviceSettingActivity) {
    this.activity = paramDeviceSettingActivity;
  }

  @Override
  public void onButtonClick(CallEnhanceDialog paramCallEnhanceDialog, View paramView, CallEnhanceDialog.ButtonKind paramButtonKind) {
    // Cancel and other buttons skip this and fall through to dismiss.
    if (paramButtonKind == CallEnhanceDialog.ButtonKind.OK)
      this.activity.openBatterySettings();
    // Runs for every button kind, so the dialog never stays open after a tap.
    paramCallEnhanceDialog.dismiss();
  }
}
