/*
 * Forwards a debounced click to onClickGetStatusBtn on the activity after ButterKnife's base class
 * has checked its shared gate, so rapid double taps produce one call.
 */
package com.garviza.video.plugin.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetStatusClickListener extends DebouncingOnClickListener {
    final HomeSecurityActivity_ViewBinding binding;
    final HomeSecurityActivity activity;

    GetStatusClickListener(HomeSecurityActivity_ViewBinding binding,
            HomeSecurityActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickGetStatusBtn();
    }
}
