/*
 * Closes the PSP guide dialog on whichever button is pressed; the stored click listener and the
 * view play no part.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.psp.SetPspDialog;

class PspGuideDismissListener implements ActionDialog.ActionDialogListener {
    final PspGuideClickListener2 adapter;

    PspGuideDismissListener(PspGuideClickListener2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onButtonClick(ActionDialog dialog, View view, SetPspDialog.DialogButton button) {
        dialog.dismiss();
    }
}
