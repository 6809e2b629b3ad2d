/*
 * Forwards a debounced click on its bound view to SettingActivity.onClickPipPermission(). The
 * ButterKnife DebouncingOnClickListener base ignores taps that repeat within one burst.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PipPermissionClickListener extends DebouncingOnClickListener {

    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    PipPermissionClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickPipPermission();
    }

}
