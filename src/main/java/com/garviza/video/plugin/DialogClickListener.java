/*
 * Button handler for the start-up confirm dialog: any button other than OK exits the app, while OK
 * keeps the activity running. The dialog is dismissed in both cases.
 */
package com.garviza.video.plugin;

import android.view.View;

import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.tip.ConfirmDialog;

class DialogClickListener implements ConfirmDialog.OnButtonClickListener {
    final MainStandAloneActivity activity;

    DialogClickListener(MainStandAloneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(ConfirmDialog dialog, View view, ConfirmDialog.ButtonType buttonType) {
        if (buttonType != ConfirmDialog.ButtonType.OK) {
            AppCacheUtil.exitApp();
        }
        dialog.dismiss();
    }
}
