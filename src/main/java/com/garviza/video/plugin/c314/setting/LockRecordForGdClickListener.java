/*
 * Routes a debounced click on its bound view to SettingForGDActivity.onClickLockRecord(). The
 * ButterKnife DebouncingOnClickListener parent ignores extra taps that arrive in quick succession.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LockRecordForGdClickListener extends DebouncingOnClickListener {

    final SettingForGDActivity_ViewBinding binding;
    final SettingForGDActivity activity;

    LockRecordForGdClickListener(SettingForGDActivity_ViewBinding binding, SettingForGDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickLockRecord();
    }

}
