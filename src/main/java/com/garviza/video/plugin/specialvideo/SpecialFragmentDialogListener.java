/*
 * Confirmation dialog callback for SpecialVideoFragment. OK hands control to onConfirmDialogOk
 * before the dialog is dismissed. Other buttons just dismiss, so the fragment gets no callback on
 * cancel.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class SpecialFragmentDialogListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment fragment;

	SpecialFragmentDialogListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View anchorView, CommonDialog2.CommonDialogButton clickButton) {
        if (clickButton == CommonDialog2.CommonDialogButton.OK) {
            fragment.onConfirmDialogOk();
        }
        dialog.dismiss();
    }
}
