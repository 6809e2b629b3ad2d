/*
 * Takes the activity's view binding and the activity. Each tap that DebouncingOnClickListener
 * accepts runs doClick, which ignores the tapped view and calls the restart handler.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced tap to AboutSettingActivity.onClickRestart.
 */
class AboutRestartClickListener extends DebouncingOnClickListener {
    final AboutSettingActivity target;
    final AboutSettingActivity_ViewBinding binding;

    AboutRestartClickListener(AboutSettingActivity_ViewBinding binding, AboutSettingActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        this.target.onClickRestart();
    }
}
