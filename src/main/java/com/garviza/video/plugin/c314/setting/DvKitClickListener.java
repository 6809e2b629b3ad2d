/*
 * Routes a click on its bound view to SettingActivity.onClickDvKit(). The ButterKnife
 * DebouncingOnClickListener parent filters repeated taps made in quick succession.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DvKitClickListener extends DebouncingOnClickListener {

    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    DvKitClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickDvKit();
    }

}
