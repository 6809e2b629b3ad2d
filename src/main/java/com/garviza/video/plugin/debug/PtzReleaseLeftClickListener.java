/*
 * Forwards a click to onClickPtzReleaseLeftBtn on the activity; because the debounce gate is
 * shared across ButterKnife listeners, this click can be swallowed if it follows another click too
 * closely.
 */
package com.garviza.video.plugin.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PtzReleaseLeftClickListener extends DebouncingOnClickListener {
    final HomeSecurityActivity_ViewBinding binding;
    final HomeSecurityActivity activity;

    PtzReleaseLeftClickListener(HomeSecurityActivity_ViewBinding binding,
            HomeSecurityActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickPtzReleaseLeftBtn();
    }
}
