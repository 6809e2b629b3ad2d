package com.garviza.video.plugin;

import android.view.View;

import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.widget.dialog.ConfirmDialog;

/**
 * Any button other than OK exits the app. The dialog is dismissed in both cases.
 */
class DialogClickListener implements ConfirmDialog.OnDialogClickListener {
    final MainStandAloneActivity activity;

    DialogClickListener(MainStandAloneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ButtonType buttonType) {
        if (buttonType != ConfirmDialog.ButtonType.OK) {
            AppCacheUtil.exitApp();
        }
        dialog.dismiss();
    }
}
