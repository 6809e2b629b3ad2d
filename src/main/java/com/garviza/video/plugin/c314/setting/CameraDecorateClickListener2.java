package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards taps on the camera decorate row to the activity.
 */
class CameraDecorateClickListener2 extends DebouncingOnClickListener {

    final SettingForGDActivity_ViewBinding binding;
    final SettingForGDActivity activity;

    CameraDecorateClickListener2(SettingForGDActivity_ViewBinding binding, SettingForGDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickCameraDecorate();
    }

}
