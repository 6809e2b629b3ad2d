/*
 * Handles the SD-card format confirmation dialog: confirming posts a "formatSdCard" event on the
 * default EventBus, asks the fragment's presenter to format the device's card, and closes the
 * dialog; cancelling only closes it.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.c314.widget.PermissionDialog;

import org.greenrobot.eventbus.EventBus;

class FormatSdCardDialogListener implements PermissionDialog.Callback {
    final CloudSdFragment owner;

    FormatSdCardDialogListener(CloudSdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        EventBus.getDefault().post("formatSdCard");
        this.owner.jsonRecordListPresenter.formatSdCard(this.owner.deviceId, 1);
        this.owner.storageErrorDialog.dismiss();
    }

    @Override
    public void cancel() {
        this.owner.storageErrorDialog.dismiss();
    }
}
