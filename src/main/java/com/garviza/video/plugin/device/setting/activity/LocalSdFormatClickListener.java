/*
 * Click listener for the SD format control. ButterKnife's debouncing base filters repeated taps,
 * and each accepted click calls onClickFormatSd on the activity. The binding reference is stored
 * but not read here.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocalSdFormatClickListener extends DebouncingOnClickListener {
    final LocalSDRecordManageActivity_ViewBinding binding;
    final LocalSDRecordManageActivity activity;

    LocalSdFormatClickListener(LocalSDRecordManageActivity_ViewBinding localSDRecordManageActivity_ViewBinding, LocalSDRecordManageActivity localSDRecordManageActivity) {
        this.binding = localSDRecordManageActivity_ViewBinding;
        this.activity = localSDRecordManageActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickFormatSd();
    }
}
