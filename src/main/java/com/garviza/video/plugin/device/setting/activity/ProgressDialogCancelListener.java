/*
 * Handles cancellation of the progress dialog of NewLocalRecordManageActivity.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.content.DialogInterface;

import com.garviza.foundation.logger.Log;

/**
 * A cancelled progress dialog stops waiting for the SD card requests.
 */
class ProgressDialogCancelListener implements DialogInterface.OnCancelListener {
    final NewLocalRecordManageActivity activity;

    ProgressDialogCancelListener(NewLocalRecordManageActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires when the dialog is cancelled, not on a plain dismiss. It logs, then releases the
     * storage model's pending requests.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        Log.save(NewLocalRecordManageActivity.TAG, "progress dialog onCancel");
        activity.storageModel.release();
    }
}
