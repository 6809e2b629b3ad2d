package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.zendanor.video.tip.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the confirm dialog for SD card formatting, using the owning click listener's activity.
 */
class FormatSdConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final NewLocalRecordManageActivity.FormatClickListener owner;

    FormatSdConfirmListener(NewLocalRecordManageActivity.FormatClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogResult(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmDialogButton btn) {
        // Only OK starts the format. Any button closes the dialog afterwards.
        if (btn == ConfirmDialog.ConfirmDialogButton.OK) {
            EventBus.c().c("formatSdCard");
            this.owner.activity.storageModel.formatSdCard(this.owner.activity.deviceId, 1);
        }
        dialog.dismiss();
    }
}
