/*
 * When the dialog is dismissed, releases the fragment's SD date picker and nulls the field, so
 * sdDatePicker must be non-null whenever this dialog closes.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;

class IpcDismissListener2 implements DialogInterface.OnDismissListener {
    final IpcVideoFragment fragment;

    IpcDismissListener2(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        fragment.sdDatePicker.release();
        fragment.sdDatePicker = null;
    }
}
