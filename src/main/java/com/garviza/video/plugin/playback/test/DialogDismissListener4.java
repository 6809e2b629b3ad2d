/*
 * When the full date picker dialog is dismissed, the fragment's picker is released and its field
 * set to null. Code that reads fullDatePicker afterwards must handle null.
 */
package com.garviza.video.plugin.playback.test;

import android.content.DialogInterface;

class DialogDismissListener4 implements DialogInterface.OnDismissListener {
    
    final IpcCloudAndSdFragment owner;

    DialogDismissListener4(IpcCloudAndSdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.fullDatePicker.release();
        owner.fullDatePicker = null;
    }
}
