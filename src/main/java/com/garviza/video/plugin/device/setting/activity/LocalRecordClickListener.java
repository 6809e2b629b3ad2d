/*
 * Asks LocalRecordManageActivity to refresh its record state, passing false, whenever the view is
 * clicked.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

class LocalRecordClickListener implements View.OnClickListener {
    final LocalRecordManageActivity activity;

    LocalRecordClickListener(LocalRecordManageActivity localRecordManageActivity) {
        this.activity = localRecordManageActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Unlike the debounced listeners, this fires on every click, even fast repeats.
        this.activity.refreshRecordState(false);
    }
}
