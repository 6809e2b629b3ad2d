/*
 * Action dialog handler that closes the dialog on any button press, without checking which button
 * it was and without touching the fragment it holds.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.psp.SetPspDialog;

class SpecialVideoDialogDismissListener implements ActionDialog.ActionDialogListener {
    final SpecialVideoFragment fragment;

    SpecialVideoDialogDismissListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onButtonClick(ActionDialog actionDialog, View view, SetPspDialog.DialogButton dialogButton) {
        actionDialog.dismiss();
    }
}
