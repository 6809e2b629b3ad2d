/*
 * Turns a debounced click into a call to HdrSettingActivity.clickCustomPlan on the stored
 * activity.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HdrCustomPlanClickListener extends DebouncingOnClickListener {
    final HdrSettingActivity target;
    final HdrSettingActivity_ViewBinding binding;

    HdrCustomPlanClickListener(HdrSettingActivity_ViewBinding binding, HdrSettingActivity hdrSettingActivity) {
        this.binding = binding;
        this.target = hdrSettingActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        // The view argument is not read; only the first of several quick taps gets through the
        // base class.
        this.target.clickCustomPlan();
    }
}
