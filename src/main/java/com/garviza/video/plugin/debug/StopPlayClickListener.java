/*
 * Forwards a debounced click to onClickStopPlayBtn on the activity, with ButterKnife's base class
 * dropping clicks that arrive before its posted re-enable step.
 */
package com.garviza.video.plugin.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StopPlayClickListener extends DebouncingOnClickListener {
    final HomeSecurityActivity_ViewBinding binding;
    final HomeSecurityActivity activity;

    StopPlayClickListener(HomeSecurityActivity_ViewBinding binding, HomeSecurityActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickStopPlayBtn();
    }
}
