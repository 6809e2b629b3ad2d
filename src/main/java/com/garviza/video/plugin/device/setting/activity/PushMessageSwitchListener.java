/*
 * Sends the switch's new state through pushPresenter as the push status for the activity's device,
 * then puts the phone message item into its LOADING state.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.widget.CompoundButton;

import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

class PushMessageSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final PushMessageSettingActivity activity;

  PushMessageSwitchListener(PushMessageSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      this.activity.pushPresenter.setPushStatus(this.activity.deviceId, true);
    } else {
      this.activity.pushPresenter.setPushStatus(this.activity.deviceId, false);
    }
    // This runs after the request in both branches, so the item shows loading whether push was
    // turned on or off.
    this.activity.phoneMessageItem.setState(SwitchableSettingItem.State.LOADING);
  }
}
