/*
 * Same shape as PtzHoldLeftClickListener, but a debounced click calls onClickPtzHoldRightBtn on
 * the activity; the base class gate holds off clicks until its re-enable post runs.
 */
package com.garviza.video.plugin.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PtzHoldRightClickListener extends DebouncingOnClickListener {
    final HomeSecurityActivity_ViewBinding binding;
    final HomeSecurityActivity activity;

    PtzHoldRightClickListener(HomeSecurityActivity_ViewBinding binding,
            HomeSecurityActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickPtzHoldRightBtn();
    }
}
