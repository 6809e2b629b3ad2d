/*
 * Closes an action dialog whenever any of its buttons is pressed, so every button acts as a plain
 * dismiss.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.psp.SetPspDialog;

class DialogDismissListener2 implements ActionDialog.ActionDialogListener {
    final PspGuideClickListener owner;

    DialogDismissListener2(PspGuideClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(ActionDialog actionDialog, View view, SetPspDialog.DialogButton dialogButton) {
        // The pressed button and view are not checked, so every button has the same effect.
        actionDialog.dismiss();
    }
}
