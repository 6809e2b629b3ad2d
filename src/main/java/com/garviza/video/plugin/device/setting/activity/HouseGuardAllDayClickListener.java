/*
 * Passes a debounced click from a view bound by HouseGuardTimePlanActivity_ViewBinding on to the
 * activity's clickAllDayPlan.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HouseGuardAllDayClickListener extends DebouncingOnClickListener {
    final HouseGuardTimePlanActivity target;
    final HouseGuardTimePlanActivity_ViewBinding binding;

    HouseGuardAllDayClickListener(HouseGuardTimePlanActivity_ViewBinding binding, HouseGuardTimePlanActivity houseGuardTimePlanActivity) {
        this.binding = binding;
        this.target = houseGuardTimePlanActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        // The view is unused, and taps that come before the base class re-enables clicks are
        // dropped.
        this.target.clickAllDayPlan();
    }
}
