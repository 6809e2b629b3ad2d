/*
 * Turns a debounced click into a call to onClickCallPrepared on the activity; doClick is reached
 * through the base class onClick, which runs the debounce check first.
 */
package com.garviza.video.plugin.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallPreparedClickListener extends DebouncingOnClickListener {
    final HomeSecurityActivity_ViewBinding binding;
    final HomeSecurityActivity activity;

    CallPreparedClickListener(HomeSecurityActivity_ViewBinding binding,
            HomeSecurityActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickCallPrepared();
    }
}
