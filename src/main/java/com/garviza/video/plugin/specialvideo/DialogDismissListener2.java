/*
 * On dismissal of the dialog held in sdDatePickerDialog, releases it and clears the fragment's
 * field.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    final SpecialVideoFragment2 fragment;

    DialogDismissListener2(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The field must still hold the dialog when it closes, or release() throws a
        // NullPointerException.
        fragment.sdDatePickerDialog.release();
        fragment.sdDatePickerDialog = null;
    }
}
