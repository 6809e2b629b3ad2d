/*
 * Action dialog callback for SpecialVideoFragment2 whose only effect is to dismiss the dialog,
 * whichever button was pressed. No fragment state changes.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.psp.SetPspDialog;

class SpecialFragment2DismissListener implements ActionDialog.ActionDialogListener {
    final SpecialVideoFragment2 fragment;

    SpecialFragment2DismissListener(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void onButtonClick(ActionDialog actionDialog, View view, SetPspDialog.DialogButton dialogButton) {
        actionDialog.dismiss();
    }
}
