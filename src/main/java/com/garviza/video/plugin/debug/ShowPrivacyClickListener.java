/*
 * Calls onClickShowPrivacyBtn on the activity for a click that passes the ButterKnife debounce
 * check, which lets one click through per main-thread post cycle.
 */
package com.garviza.video.plugin.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowPrivacyClickListener extends DebouncingOnClickListener {
    final HomeSecurityActivity_ViewBinding binding;
    final HomeSecurityActivity activity;

    ShowPrivacyClickListener(HomeSecurityActivity_ViewBinding binding,
            HomeSecurityActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickShowPrivacyBtn();
    }
}
