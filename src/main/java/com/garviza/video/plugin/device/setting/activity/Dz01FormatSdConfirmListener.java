package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

import org.greenrobot.eventbus.EventBus;

/**
 * Format confirmation of LocalRecordManageActivityDZ01. Only OK posts "formatSdCard" and starts the
 * format; any button closes the dialog.
 */
class Dz01FormatSdConfirmListener implements CommonDialog2.CommonDialogListener {
    final LocalRecordManageActivityDZ01 activity;

    Dz01FormatSdConfirmListener(LocalRecordManageActivityDZ01 activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View v, CommonDialog2.CommonDialogButton btn) {
        if (btn == CommonDialog2.CommonDialogButton.OK) {
            EventBus.getDefault().post("formatSdCard");
            this.activity.sdCardController.formatSdCard(this.activity.deviceId, 1);
        }
        dialog.dismiss();
    }
}
