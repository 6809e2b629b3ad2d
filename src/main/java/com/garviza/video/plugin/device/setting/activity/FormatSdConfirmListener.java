/*
 * On OK, posts the plain string "formatSdCard" on the default EventBus so String subscribers learn
 * a format has begun. It then asks the activity's storage model to format the card for its device.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.zendanor.video.tip.HwCommonDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the confirm dialog for SD card formatting of NewLocalRecordManageActivity.
 */
class FormatSdConfirmListener implements HwCommonDialog.HwCommonDialogListener {
    final NewLocalRecordManageActivity activity;

    FormatSdConfirmListener(NewLocalRecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(HwCommonDialog dialog, View v, HwCommonDialog.HwCommonDialogButton btn) {
        if (btn == HwCommonDialog.HwCommonDialogButton.OK) {
            EventBus.getDefault().post("formatSdCard");
            this.activity.storageModel.formatSdCard(this.activity.deviceId, 1);
        }
        // The dialog closes after any button, whether or not a format was started.
        dialog.dismiss();
    }
}
