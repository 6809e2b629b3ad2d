/*
 * Dialog listener for a SpecialVideoFragment in which only the OK button calls the fragment's
 * onDialogConfirmed. Every button press also dismisses the dialog, so any other button just closes
 * it.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class ConfirmDismissListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment fragment;

    ConfirmDismissListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 tipDialog, View view, CommonDialog2.CommonDialogButton target) {
        if (target == CommonDialog2.CommonDialogButton.OK) {
            this.fragment.onDialogConfirmed();
        }
        tipDialog.dismiss();
    }
}
