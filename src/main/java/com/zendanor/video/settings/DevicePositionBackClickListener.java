/*
 * Debounced click handler for the device-position screen's back control; each accepted click calls
 * the activity's back handler, and the stored binding is never read.
 */
package com.zendanor.video.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DevicePositionBackClickListener extends DebouncingOnClickListener {
  final DevicePositionActivity_ViewBinding binding;

  final DevicePositionActivity activity;

  DevicePositionBackClickListener(DevicePositionActivity_ViewBinding binding,
      DevicePositionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickBack();
  }
}
