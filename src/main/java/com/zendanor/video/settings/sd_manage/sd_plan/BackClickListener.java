/*
 * Routes taps on the title bar's back button to SdPlanActivity.onClickBack, with repeated clicks
 * debounced by the ButterKnife base listener.
 */
package com.zendanor.video.settings.sd_manage.sd_plan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final SdPlanActivity_ViewBinding binding;
    final SdPlanActivity activity;

    BackClickListener(SdPlanActivity_ViewBinding binding, SdPlanActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickBack();
    }
}
