/*
 * Forwards a debounced click to the activity's onClickCallStartPlay; clicks repeated before the
 * base class re-enables itself on the main thread are dropped.
 */
package com.garviza.video.plugin.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartPlayClickListener extends DebouncingOnClickListener {
    final HomeSecurityActivity_ViewBinding binding;
    final HomeSecurityActivity activity;

    StartPlayClickListener(HomeSecurityActivity_ViewBinding binding, HomeSecurityActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickCallStartPlay();
    }
}
