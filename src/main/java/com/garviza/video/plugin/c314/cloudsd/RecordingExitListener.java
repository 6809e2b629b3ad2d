/*
 * Dismisses the dialog on any button; only OK marks the exit as requested and finishes the
 * activity.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * Answer to "leave while recording?" on back: OK leaves the screen, cancel stays.
 */
class RecordingExitListener implements CommonDialog2.CommonDialogListener {
    final SpecialCloudAndSDActivity activity;

    RecordingExitListener(SpecialCloudAndSDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialog2.CommonDialogButton buttonName) {
        dialog.dismiss();
        if (buttonName == CommonDialog2.CommonDialogButton.OK) {
            // The flag is set before finish, so it is already true when the activity's finishing
            // callbacks run.
            activity.exitRequested = true;
            activity.finish();
        }
    }
}
