/*
 * Click listener built with SecuritySettingActivity_ViewBinding and its activity; the
 * DebouncingOnClickListener base from ButterKnife filters rapid repeat taps before doClick
 * forwards to onClickFace.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecuritySettingFaceListener extends DebouncingOnClickListener {
  final SecuritySettingActivity_ViewBinding binding;
  
  final SecuritySettingActivity activity;
  
  SecuritySettingFaceListener(SecuritySettingActivity_ViewBinding binding, SecuritySettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view) {
    this.activity.onClickFace();
  }
}
