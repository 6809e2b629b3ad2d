/*
 * Passes a click on the view it is attached to, once ButterKnife's debouncing base class lets it
 * through, to SettingActivity.onClickNetInfo.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NetInfoClickListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;

    final SettingActivity activity;

    NetInfoClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickNetInfo();
    }
}
