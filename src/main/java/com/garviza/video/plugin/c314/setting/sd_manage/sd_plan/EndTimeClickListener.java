/*
 * Debounced click handler that the view binding attaches to the end-time row; each accepted click
 * calls the activity's onClickEndTime, which opens the end-time picker.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.sd_plan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EndTimeClickListener extends DebouncingOnClickListener {
    final SdPlanActivity_ViewBinding binding;
    final SdPlanActivity activity;

    @Override
    public void doClick(View view) {
        activity.onClickEndTime();
    }


    EndTimeClickListener(SdPlanActivity_ViewBinding binding, SdPlanActivity activity) {
        this.binding = binding;
        this.activity = activity;

    }
}
