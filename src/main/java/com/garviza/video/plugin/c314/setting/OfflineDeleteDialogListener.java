package com.garviza.video.plugin.c314.setting;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * Confirms cancelling the binding of the offline device: the host service is bound and removes
 * the device.
 */
class OfflineDeleteDialogListener implements CommonDialog2.CommonDialogListener {
    final OfflineSettingActivity activity;

    OfflineDeleteDialogListener(OfflineSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialog2.CommonDialogButton buttonName) {
        dialog.dismiss();
        if (buttonName == CommonDialog2.CommonDialogButton.OK) {
            activity.onLoading();
            activity.bindPluginService();
        }
    }
}
