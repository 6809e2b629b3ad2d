package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards taps on the title bar back button to the activity.
 */
class BackClickListener2 extends DebouncingOnClickListener {

    final SettingForGDActivity_ViewBinding binding;
    final SettingForGDActivity activity;

    BackClickListener2(SettingForGDActivity_ViewBinding binding, SettingForGDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickBack();
    }

}
