/*
 * Dialog listener that dismisses the dialog on any button press and does nothing else, so which
 * button was pressed never changes the outcome.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class OkDismissListener implements CommonDialog2.CommonDialogListener {
    final PlayerViewHelper helper;

    OkDismissListener(PlayerViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog2, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        CommonDialog2.CommonDialogButton okButton = CommonDialog2.CommonDialogButton.OK;
        commonDialog2.dismiss();
    }
}
