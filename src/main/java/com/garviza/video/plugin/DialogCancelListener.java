/*
 * Treats cancelling the start-up confirm dialog as declining it: the dialog is dismissed and the
 * whole app exits through AppCacheUtil.
 */
package com.garviza.video.plugin;

import android.content.DialogInterface;

import com.zendanor.video.util.AppCacheUtil;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final MainStandAloneActivity activity;

    DialogCancelListener(MainStandAloneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        AppCacheUtil.exitApp();
    }
}
