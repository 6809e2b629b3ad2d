/*
 * Handles the button press on the cruise plan editor's unsaved-changes dialog.
 */
package com.garviza.video.plugin.c314.setting.cruise;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * Leaving with unsaved changes: save saves them, abandon closes the screen without them.
 */
class ExitConfirmListener implements CommonDialog2.CommonDialogListener {
    final CruisePlanActivity activity;

    ExitConfirmListener(CruisePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialog2.CommonDialogButton buttonName) {
        // The dialog closes first. OK then runs the editor's own confirm path, and any other
        // button finishes the activity without saving.
        dialog.dismiss();
        if (buttonName == CommonDialog2.CommonDialogButton.OK) {
            activity.onClickEnsure();
        } else {
            activity.finish();
        }
    }
}
