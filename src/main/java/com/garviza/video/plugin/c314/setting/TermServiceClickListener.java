/*
 * Forwards a click on the terms-of-service entry to SettingActivity.onClickTermService(). The
 * debouncing base class filters a repeat click delivered before it re-enables.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TermServiceClickListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    TermServiceClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickTermService();
    }
}
