package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.HwCommonDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the confirm dialog for SD card formatting of NewLocalRecordManageActivity (an
 * HwCommonDialog) and of LocalRecordManageActivityDZ01 (a CommonDialog2).
 */
class FormatSdConfirmListener implements HwCommonDialog.HwCommonDialogListener, CommonDialog2.CommonDialogListener {
    final NewLocalRecordManageActivity activity;
    final LocalRecordManageActivityDZ01 dz01Activity;

    FormatSdConfirmListener(NewLocalRecordManageActivity activity) {
        this.activity = activity;
        this.dz01Activity = null;
    }

    FormatSdConfirmListener(LocalRecordManageActivityDZ01 activity) {
        this.activity = null;
        this.dz01Activity = activity;
    }

    @Override
    public void onButtonClick(HwCommonDialog dialog, View v, HwCommonDialog.HwCommonDialogButton btn) {
        // Only OK starts the format. Any button closes the dialog afterwards.
        if (btn == HwCommonDialog.HwCommonDialogButton.OK) {
            EventBus.getDefault().post("formatSdCard");
            this.activity.storageModel.formatSdCard(this.activity.deviceId, 1);
        }
        dialog.dismiss();
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View v, CommonDialog2.CommonDialogButton btn) {
        if (btn == CommonDialog2.CommonDialogButton.OK) {
            EventBus.getDefault().post("formatSdCard");
            this.dz01Activity.sdCardController.formatSdCard(this.dz01Activity.deviceId, 1);
        }
        dialog.dismiss();
    }
}
