package com.garviza.video.plugin.c314.message;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * The failed-delete notice only needs acknowledging; the selection stays for another try.
 */
class DeleteFailedDialogListener implements CommonDialog2.CommonDialogListener {
    final MessageDeleteActivity2 activity;

    DeleteFailedDialogListener(MessageDeleteActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialog2.CommonDialogButton buttonName) {
        dialog.dismiss();
    }
}
