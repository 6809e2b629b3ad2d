package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * Confirms deleting the cloud recordings. OK shows the cleaning dialog and sends the request;
 * every button closes the dialog.
 */
class RemoveCloudDialogListener implements CommonDialog2.CommonDialogListener {
    final CloudServiceSettingActivity activity;

    RemoveCloudDialogListener(CloudServiceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View v, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            activity.showCleaningDialog();
            activity.historyPresenter.removeCloud(88, activity.deviceId);
        }
        dialog.dismiss();
    }
}
