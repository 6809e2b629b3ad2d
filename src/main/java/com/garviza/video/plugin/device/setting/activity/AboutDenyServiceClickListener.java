/*
 * Passes a debounced click on to AboutSettingActivity.onClickDenyService and keeps the binding
 * that created it.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutDenyServiceClickListener extends DebouncingOnClickListener {
    final AboutSettingActivity target;
    final AboutSettingActivity_ViewBinding binding;

    AboutDenyServiceClickListener(AboutSettingActivity_ViewBinding binding, AboutSettingActivity aboutSettingActivity) {
        this.binding = binding;
        this.target = aboutSettingActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        // The clicked view is not read, so the same call happens whichever bound view fired; quick
        // repeat taps are filtered by the base class.
        this.target.onClickDenyService();
    }
}
