/*
 * Handles the format confirmation buttons of LocalSDRecordManageActivity.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.zendanor.video.tip.HwCommonDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Format confirmation of LocalSDRecordManageActivity. Only OK posts "formatSdCard" and starts the
 * format. Any button closes the dialog.
 */
class LocalSdFormatConfirmListener implements HwCommonDialog.HwCommonDialogListener {
    final LocalSDRecordManageActivity activity;

    LocalSdFormatConfirmListener(LocalSDRecordManageActivity activity) {
        this.activity = activity;
    }

    @Override // com.zendanor.video.tip.HwCommonDialog.HwCommonDialogListener
    public void onButtonClick(HwCommonDialog dialog, View v, HwCommonDialog.HwCommonDialogButton button) {
        // The "formatSdCard" event is posted before the format request, so subscribers hear of it
        // before the controller starts. Any other button only closes the dialog.
        if (button == HwCommonDialog.HwCommonDialogButton.OK) {
            EventBus.getDefault().post("formatSdCard");
            this.activity.sdCardController.formatSdCard(this.activity.deviceId, 1);
        }
        dialog.dismiss();
    }
}
