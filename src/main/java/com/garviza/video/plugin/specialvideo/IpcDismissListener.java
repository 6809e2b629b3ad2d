/*
 * Dismiss callback for the cloud date picker dialog. It releases the picker first, then clears the
 * fragment's reference, so the released picker is not used again through that field.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;

class IpcDismissListener implements DialogInterface.OnDismissListener {
    final IpcVideoFragment fragment;

    IpcDismissListener(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.fragment.cloudDatePicker.release();
        this.fragment.cloudDatePicker = null;
    }
}
