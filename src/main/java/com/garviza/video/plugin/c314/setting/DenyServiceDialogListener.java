package com.garviza.video.plugin.c314.setting;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * Confirms withdrawing from the terms of service: the cloud service is turned off, and its
 * onCloudClosed result marks the terms as not accepted.
 */
class DenyServiceDialogListener implements CommonDialog2.CommonDialogListener {
    final SettingActivity activity;

    DenyServiceDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialog2.CommonDialogButton buttonName) {
        dialog.dismiss();
        if (buttonName == CommonDialog2.CommonDialogButton.OK) {
            activity.onLoading();
            activity.historyPresenter.turnOff(77, activity.deviceId, null);
        }
    }
}
