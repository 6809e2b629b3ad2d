/*
 * Dialog listener for IpcVideoFragment that closes the dialog whichever button is pressed and has
 * no other effect.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class DismissOkCallback implements CommonDialog2.CommonDialogListener {
    final IpcVideoFragment fragment;

    DismissOkCallback(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        // Every button only closes the dialog.
        CommonDialog2.CommonDialogButton okButton = CommonDialog2.CommonDialogButton.OK;
        commonDialog.dismiss();
    }
}
