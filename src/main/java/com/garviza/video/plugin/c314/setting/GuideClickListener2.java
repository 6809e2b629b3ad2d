package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards taps on the guide row to the activity.
 */
class GuideClickListener2 extends DebouncingOnClickListener {

    final SettingForGDActivity_ViewBinding binding;
    final SettingForGDActivity activity;

    GuideClickListener2(SettingForGDActivity_ViewBinding binding, SettingForGDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickGuide();
    }

}
