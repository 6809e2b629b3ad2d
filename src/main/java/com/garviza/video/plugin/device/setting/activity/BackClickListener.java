/*
 * Forwards a debounced click on the view it is attached to into OtherSettingActivity.onClickBack,
 * which leaves the screen through onBackPressed; the stored binding is only held, never read.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final OtherSettingActivity_ViewBinding binding;
  final OtherSettingActivity activity;

  BackClickListener(OtherSettingActivity_ViewBinding binding, OtherSettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClickBack();
  }
}
