/*
 * On dismissal of a dialog, releases the owner fragment's datePicker and sets the field to null,
 * so any later use must create a new picker.
 */
package com.garviza.video.plugin.playback.test;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final IpcCloudAndSdFragment owner;

    DialogDismissListener(IpcCloudAndSdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.datePicker.release();
        owner.datePicker = null;
    }
}
