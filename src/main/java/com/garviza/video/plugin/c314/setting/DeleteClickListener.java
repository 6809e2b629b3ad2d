/*
 * Forwards a click on the delete control to OfflineSettingActivity.onClickDelete(). The debouncing
 * base class filters a repeat click delivered before it re-enables.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteClickListener extends DebouncingOnClickListener {
    final OfflineSettingActivity_ViewBinding binding;
    final OfflineSettingActivity activity;

    DeleteClickListener(OfflineSettingActivity_ViewBinding binding, OfflineSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickDelete();
    }
}
