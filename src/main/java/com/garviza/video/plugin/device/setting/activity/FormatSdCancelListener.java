/*
 * Runs when the format dialog is cancelled rather than answered, logging the cancel and releasing
 * the activity's record plan presenter.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.content.DialogInterface;

import com.garviza.foundation.logger.Log;

class FormatSdCancelListener implements DialogInterface.OnCancelListener {
    final LocalRecordManageActivity activity;

    FormatSdCancelListener(LocalRecordManageActivity localRecordManageActivity) {
        this.activity = localRecordManageActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        Log.save(LocalRecordManageActivity.TAG, "onClickFormatSd, dialog onCancel");
        // The presenter is a field of the activity, so this release affects later uses through
        // that activity.
        this.activity.recordPlanPresenter.release();
    }
}
