/*
 * Debounced back-arrow handler for WdrDescActivity: the first click of a rapid burst calls
 * onClickBack, which in turn calls onBackPressed.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WdrDescBackClickListener extends DebouncingOnClickListener {
  final WdrDescActivity_ViewBinding binding;

  final WdrDescActivity activity;

  WdrDescBackClickListener(WdrDescActivity_ViewBinding binding, WdrDescActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onClickBack();
  }
}
