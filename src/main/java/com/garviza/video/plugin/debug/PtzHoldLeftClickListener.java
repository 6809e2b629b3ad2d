/*
 * Calls onClickPtzHoldLeftBtn on the activity when the bound view is clicked, with the ButterKnife
 * base class discarding clicks that come before its re-enable post runs.
 */
package com.garviza.video.plugin.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PtzHoldLeftClickListener extends DebouncingOnClickListener {
    final HomeSecurityActivity_ViewBinding binding;
    final HomeSecurityActivity activity;

    PtzHoldLeftClickListener(HomeSecurityActivity_ViewBinding binding,
            HomeSecurityActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickPtzHoldLeftBtn();
    }
}
