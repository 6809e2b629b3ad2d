package com.garviza.video.plugin.c314.setting;

import android.view.View;

import com.zendanor.video.tip.ConfirmDialog;

/**
 * Closes the dialog it was built with when either of its buttons is pressed.
 */
class DialogDismissListener2 implements ConfirmDialog.OnButtonClickListener {
    final SettingForGDActivity activity;

    final ConfirmDialog dialog;

    DialogDismissListener2(SettingForGDActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(ConfirmDialog button, View view, ConfirmDialog.ButtonType type) {
        dialog.dismiss();
    }
}
