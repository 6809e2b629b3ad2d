/*
 * Click listener built with DeviceSettingActivity_ViewBinding and its activity; the
 * DebouncingOnClickListener base from ButterKnife filters rapid repeat taps before doClick
 * forwards to onClickIRNight.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeviceSettingIrNightListener extends DebouncingOnClickListener {
  final DeviceSettingActivity_ViewBinding binding;

  final DeviceSettingActivity activity;

  DeviceSettingIrNightListener(DeviceSettingActivity_ViewBinding binding, DeviceSettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClickIRNight();
  }
}
