/*
 * Answers the discard-changes dialog: either button closes the dialog, and only OK leaves the plan
 * screen without keeping the edits.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * OK drops the edits and leaves unmodified; cancel keeps editing.
 */
class AbandonChangesListener implements CommonDialog2.CommonDialogListener {
    final TimePlanActivity activity;

    AbandonChangesListener(TimePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialog2.CommonDialogButton buttonName) {
        dialog.dismiss();
        if (buttonName == CommonDialog2.CommonDialogButton.OK) {
            // modified is cleared before finish so the screen no longer counts the edits as
            // pending.
            activity.modified = false;
            activity.finish();
        }
    }
}
