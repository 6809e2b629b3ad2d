/*
 * Passes a debounced click on to GeneralSettingActivity.onClickDeviceNetwork. Further clicks are
 * ignored until the base class's re-enable, posted to the main thread, has run.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GeneralDeviceNetworkClickListener extends DebouncingOnClickListener {
  final GeneralSettingActivity_ViewBinding binding;

  final GeneralSettingActivity activity;

  GeneralDeviceNetworkClickListener(GeneralSettingActivity_ViewBinding binding,
      GeneralSettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onClickDeviceNetwork();
  }
}
