/*
 * Click handler for the SD plan screen that calls SdPlanActivity.onClickEnsure and keeps the
 * binding it was given.
 */
package com.zendanor.video.settings.sd_manage.sd_plan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to onClickEnsure.
 */
class EnsureClickListener extends DebouncingOnClickListener {
  final SdPlanActivity_ViewBinding binding;
  final SdPlanActivity activity;

  EnsureClickListener(SdPlanActivity_ViewBinding binding, SdPlanActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // A click that DebouncingOnClickListener drops as a repeat never reaches this call.
    activity.onClickEnsure();
  }
}
