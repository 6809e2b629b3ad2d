/*
 * Calls HouseGuardTimePlanActivity.onClickBack when a bound view is clicked, after the base class
 * has filtered repeated taps.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HouseGuardBackClickListener extends DebouncingOnClickListener {
    final HouseGuardTimePlanActivity target;
    final HouseGuardTimePlanActivity_ViewBinding binding;

    HouseGuardBackClickListener(HouseGuardTimePlanActivity_ViewBinding binding, HouseGuardTimePlanActivity houseGuardTimePlanActivity) {
        this.binding = binding;
        this.target = houseGuardTimePlanActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        // The same call is made whichever bound view fired, because the view parameter is never
        // read.
        this.target.onClickBack();
    }
}
