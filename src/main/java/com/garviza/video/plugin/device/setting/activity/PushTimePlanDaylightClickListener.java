/*
 * Calls PushMessageTimePlanActivity.clickDaylightPlan when a bound view is clicked, after the base
 * class has filtered out rapid repeats.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PushTimePlanDaylightClickListener extends DebouncingOnClickListener {
    final PushMessageTimePlanActivity target;
    final PushMessageTimePlanActivity_ViewBinding binding;

    PushTimePlanDaylightClickListener(PushMessageTimePlanActivity_ViewBinding binding, PushMessageTimePlanActivity pushMessageTimePlanActivity) {
        this.binding = binding;
        this.target = pushMessageTimePlanActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        // The view argument is ignored; each click that gets through the debounce makes exactly
        // one call here.
        this.target.clickDaylightPlan();
    }
}
