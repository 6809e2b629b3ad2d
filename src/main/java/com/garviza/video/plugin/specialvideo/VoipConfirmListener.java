/*
 * Handler for the cellular dialog: OK calls showCallingVideo on the activity, and any button then
 * dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CellularDialogBuilder;

class VoipConfirmListener implements CellularDialogBuilder.OnButtonClickListener {
    final VoipCallActivity activity;

    VoipConfirmListener(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public void onButtonClick(CellularDialogBuilder cellularDialogBuilder, View view, CellularDialogBuilder.ButtonType buttonType) {
        if (buttonType == CellularDialogBuilder.ButtonType.OK) {
            activity.showCallingVideo();
        }
        // Dismiss runs for every button type, after showCallingVideo when OK was pressed.
        cellularDialogBuilder.dismiss();
    }
}
