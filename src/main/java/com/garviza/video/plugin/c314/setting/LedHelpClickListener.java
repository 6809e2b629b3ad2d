/*
 * Calls SettingActivity.showLedHelp on a debounced tap, skipping taps DebouncingOnClickListener
 * receives before it re-enables clicks on the main thread.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LedHelpClickListener extends DebouncingOnClickListener {
  final SettingActivity_ViewBinding binding;
  final SettingActivity activity;

  LedHelpClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.showLedHelp();
  }
}
