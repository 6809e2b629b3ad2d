/*
 * Routes a click on its bound view to SettingActivity.toSetHDR(). The ButterKnife
 * DebouncingOnClickListener parent ignores repeat taps that arrive within one burst.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HdrClickListener extends DebouncingOnClickListener {

    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    HdrClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.toSetHDR();
    }

}
