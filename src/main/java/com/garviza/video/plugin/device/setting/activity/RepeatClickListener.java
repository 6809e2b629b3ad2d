/*
 * Forwards a debounced click on the view it is attached to into
 * SleepPlanManageActivity.onClickRepeat; the binding reference is stored but the click handler
 * never reads it.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RepeatClickListener extends DebouncingOnClickListener {
  final SleepPlanManageActivity_ViewBinding binding;
  final SleepPlanManageActivity activity;

  RepeatClickListener(SleepPlanManageActivity_ViewBinding binding, SleepPlanManageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClickRepeat();
  }
}
