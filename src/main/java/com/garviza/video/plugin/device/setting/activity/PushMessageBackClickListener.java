/*
 * Sends a debounced click to PushMessageSettingActivity.onClickBack, holding the binding and the
 * activity the click acts on.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PushMessageBackClickListener extends DebouncingOnClickListener {
    final PushMessageSettingActivity target;
    final PushMessageSettingActivity_ViewBinding binding;

    PushMessageBackClickListener(PushMessageSettingActivity_ViewBinding binding, PushMessageSettingActivity pushMessageSettingActivity) {
        this.binding = binding;
        this.target = pushMessageSettingActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        // The view is ignored, and taps that come before the base class re-opens its click gate
        // are dropped.
        this.target.onClickBack();
    }
}
