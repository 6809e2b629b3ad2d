/*
 * Dismisses the confirmation dialog on any button and opens the activity's order detail only for
 * OK.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * Answer to "open the cloud order page while recording?": OK opens it.
 */
class OpenCloudConfirmListener implements CommonDialog2.CommonDialogListener {
    final SpecialCloudAndSDActivity activity;

    OpenCloudConfirmListener(SpecialCloudAndSDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialog2.CommonDialogButton buttonName) {
        // Dismissal comes before the button check, so cancel only closes the dialog.
        dialog.dismiss();
        if (buttonName == CommonDialog2.CommonDialogButton.OK) {
            activity.openOrderDetail();
        }
    }
}
