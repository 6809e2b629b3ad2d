package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards taps on the title bar back button to the activity.
 */
class Setting2BackClickListener extends DebouncingOnClickListener {

    final SettingActivity2_ViewBinding binding;
    final SettingActivity2 activity;

    Setting2BackClickListener(SettingActivity2_ViewBinding binding, SettingActivity2 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickBack();
    }

}
