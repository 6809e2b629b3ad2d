/*
 * Action dialog listener that closes the dialog for every button; it does not read the button or
 * call back into the fragment.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.psp.SetPspDialog;

class DismissListener implements ActionDialog.ActionDialogListener {
    final SpecialVideoFragment fragment;

    DismissListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ActionDialog dialog, View view, SetPspDialog.DialogButton dialogButton) {
        dialog.dismiss();
    }
}
