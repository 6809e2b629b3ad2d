/*
 * Sends a debounced click to HdrSettingActivity.onClickBack, keeping the binding and the target
 * activity.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HdrBackClickListener extends DebouncingOnClickListener {
    final HdrSettingActivity target;
    final HdrSettingActivity_ViewBinding binding;

    HdrBackClickListener(HdrSettingActivity_ViewBinding binding, HdrSettingActivity hdrSettingActivity) {
        this.binding = binding;
        this.target = hdrSettingActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        // The clicked view is ignored, and the base class stops fast repeat taps from reaching
        // this call.
        this.target.onClickBack();
    }
}
