package com.garviza.video.plugin.device.setting.activity;

import android.content.DialogInterface;

import com.garviza.foundation.logger.Log;

/**
 * Fires when the loading dialog of LocalSDRecordManageActivity is cancelled. The pending SD card
 * request is dropped so it no longer reaches the screen.
 */
class LoadingDialogCancelListener implements DialogInterface.OnCancelListener {
    final LocalSDRecordManageActivity activity;

    LoadingDialogCancelListener(LocalSDRecordManageActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        Log.save(LocalSDRecordManageActivity.TAG, "loading dialog onCancel");
        this.activity.sdCardController.release();
    }
}
