package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards taps on the title bar back button to the activity.
 */
class HouseGuardBackClickListener extends DebouncingOnClickListener {

    final HouseGuardSettingActivity_ViewBinding binding;
    final HouseGuardSettingActivity activity;

    HouseGuardBackClickListener(HouseGuardSettingActivity_ViewBinding binding, HouseGuardSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickBack();
    }

}
