package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Opens the share settings. Debounced so a double tap calls onClickShare once.
 */
class SecuritySettingShareListener extends DebouncingOnClickListener {
  final SecuritySettingActivity_ViewBinding binding;
  
  final SecuritySettingActivity activity;
  
  SecuritySettingShareListener(SecuritySettingActivity_ViewBinding paramSecuritySettingActivity_ViewBinding, SecuritySettingActivity paramSecuritySettingActivity) {
    this.binding = paramSecuritySettingActivity_ViewBinding;
    this.activity = paramSecuritySettingActivity;
  }
  
  /**
   * Runs only for the first click in a burst.
   */
  @Override
  public void doClick(View paramView) {
    this.activity.onClickShare();
  }
}
