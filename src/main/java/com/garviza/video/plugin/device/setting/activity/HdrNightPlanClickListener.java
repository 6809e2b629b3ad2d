/*
 * Forwards a debounced click to HdrSettingActivity.clickNightPlan. The base class ignores clicks
 * until its posted re-enable runs, so the handler fires once per burst.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HdrNightPlanClickListener extends DebouncingOnClickListener {
  final HdrSettingActivity_ViewBinding binding;

  final HdrSettingActivity activity;

  HdrNightPlanClickListener(HdrSettingActivity_ViewBinding binding,
      HdrSettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.clickNightPlan();
  }
}
