/*
 * Routes a debounced click on its bound view to SettingActivity.onClickDevInfo(). The ButterKnife
 * DebouncingOnClickListener parent drops repeat taps that arrive in quick succession.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DevInfoClickListener extends DebouncingOnClickListener {

    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    DevInfoClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickDevInfo();
    }

}
