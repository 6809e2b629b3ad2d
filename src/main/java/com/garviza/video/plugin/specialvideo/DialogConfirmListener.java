/*
 * Two-button dialog handler: only the OK button runs the fragment's confirmAction, and the dialog
 * is closed after every button press.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class DialogConfirmListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment fragment;

    DialogConfirmListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog2, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            fragment.confirmAction();
        }
        // Dismissal sits outside the OK check, so any button, cancel included, closes the dialog.
        commonDialog2.dismiss();
    }
}
