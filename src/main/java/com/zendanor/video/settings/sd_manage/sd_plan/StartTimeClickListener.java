/*
 * Click handler for the SD plan screen that calls SdPlanActivity.onClickStartTime and keeps a
 * reference to the binding it receives.
 */
package com.zendanor.video.settings.sd_manage.sd_plan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to onClickStartTime.
 */
class StartTimeClickListener extends DebouncingOnClickListener {
  final SdPlanActivity_ViewBinding binding;
  final SdPlanActivity activity;

  StartTimeClickListener(SdPlanActivity_ViewBinding binding, SdPlanActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // A rapid repeat click is dropped by DebouncingOnClickListener before reaching this method.
    activity.onClickStartTime();
  }
}
