/*
 * Closes the cruise guide dialog on whichever button is pressed; the stored click listener and the
 * view play no part.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.psp.SetPspDialog;

class SdGuideDismissListener implements ActionDialog.ActionDialogListener {
    final CruiseGuideClickListener adapter;

    SdGuideDismissListener(CruiseGuideClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onButtonClick(ActionDialog dialog, View view, SetPspDialog.DialogButton button) {
        dialog.dismiss();
    }
}
