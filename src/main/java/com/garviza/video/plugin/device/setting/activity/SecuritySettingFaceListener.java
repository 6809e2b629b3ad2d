package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Opens face settings. Debounced so a fast double tap cannot launch the screen twice.
 */
class SecuritySettingFaceListener extends DebouncingOnClickListener {
  final SecuritySettingActivity_ViewBinding binding;
  
  final SecuritySettingActivity activity;
  
  SecuritySettingFaceListener(SecuritySettingActivity_ViewBinding paramSecuritySettingActivity_ViewBinding, SecuritySettingActivity paramSecuritySettingActivity) {
    this.binding = paramSecuritySettingActivity_ViewBinding;
    this.activity = paramSecuritySettingActivity;
  }
  
  /**
   * Only the first click of a burst gets here.
   */
  @Override
  public void doClick(View paramView) {
    this.activity.onClickFace();
  }
}
