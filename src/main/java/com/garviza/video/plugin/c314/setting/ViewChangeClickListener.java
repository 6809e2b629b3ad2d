package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards taps on the view change row to the activity.
 */
class ViewChangeClickListener extends DebouncingOnClickListener {

    final HouseGuardSettingActivity_ViewBinding binding;
    final HouseGuardSettingActivity activity;

    ViewChangeClickListener(HouseGuardSettingActivity_ViewBinding binding, HouseGuardSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickViewChange();
    }

}
