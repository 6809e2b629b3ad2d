/*
 * Invokes onClickPlayBack on the activity for each click the ButterKnife debouncing base class
 * accepts, ignoring rapid follow-up clicks until the main thread re-enables it.
 */
package com.garviza.video.plugin.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayBackClickListener extends DebouncingOnClickListener {
    final HomeSecurityActivity_ViewBinding binding;
    final HomeSecurityActivity activity;

    PlayBackClickListener(HomeSecurityActivity_ViewBinding binding, HomeSecurityActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickPlayBack();
    }
}
