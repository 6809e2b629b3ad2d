/*
 * Debounced click handler that sends taps on the device-name screen's clear control to the
 * activity; the ButterKnife base class drops fast repeated taps.
 */
package com.zendanor.video.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeviceNameClearClickListener extends DebouncingOnClickListener {
  final DeviceNameActivity_ViewBinding binding;

  final DeviceNameActivity activity;

  DeviceNameClearClickListener(DeviceNameActivity_ViewBinding binding,
      DeviceNameActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickClear();
  }
}
