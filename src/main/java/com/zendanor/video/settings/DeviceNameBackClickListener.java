/*
 * Debounced click handler for the device-name screen's back control; each accepted click calls the
 * activity's back handler, and the stored binding is never read.
 */
package com.zendanor.video.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeviceNameBackClickListener extends DebouncingOnClickListener {
  final DeviceNameActivity_ViewBinding binding;

  final DeviceNameActivity activity;

  DeviceNameBackClickListener(DeviceNameActivity_ViewBinding binding,
      DeviceNameActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickBack();
  }
}
