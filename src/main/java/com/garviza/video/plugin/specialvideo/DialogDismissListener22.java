/*
 * On dismissal of the dialog held in datePickerDialog, releases it and clears the fragment's
 * field.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;

class DialogDismissListener22 implements DialogInterface.OnDismissListener {
    final SpecialVideoFragment2 fragment;

    DialogDismissListener22(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The field must still hold the dialog when it closes, or release() throws a
        // NullPointerException.
        fragment.datePickerDialog.release();
        fragment.datePickerDialog = null;
    }
}
