/*
 * Confirmation step for clearing the device's cloud records from the settings screen.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * Confirms removing the cloud records: shows the cleaning dialog while they are cleared.
 */
class RemoveCloudDialogListener implements CommonDialog2.CommonDialogListener {
    final SettingActivity activity;

    RemoveCloudDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialog2.CommonDialogButton buttonName) {
        // Closed first for every button, so cancelling just hides the prompt.
        dialog.dismiss();
        if (buttonName == CommonDialog2.CommonDialogButton.OK) {
            activity.showCleaningDialog();
            // The cleaning dialog is shown before the request is sent, so it is up while the
            // presenter clears the records for deviceId.
            activity.historyPresenter.removeCloud(88, activity.deviceId);
        }
    }
}
