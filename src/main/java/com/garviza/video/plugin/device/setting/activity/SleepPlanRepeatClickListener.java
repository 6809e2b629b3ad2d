/*
 * Sends a tap on the repeat row to SleepPlanManageActivity.onClickRepeat. The debouncing base
 * class ignores taps that follow an accepted one too closely.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced tap to SleepPlanManageActivity.onClickRepeat.
 */
class SleepPlanRepeatClickListener extends DebouncingOnClickListener {
    final SleepPlanManageActivity target;
    final SleepPlanManageActivity_ViewBinding binding;

    SleepPlanRepeatClickListener(SleepPlanManageActivity_ViewBinding binding, SleepPlanManageActivity target) {
        this.binding = binding;
        this.target = target;
    }

    /**
     * Runs only for the taps that the debouncing base class lets through.
     */
    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        this.target.onClickRepeat();
    }
}
