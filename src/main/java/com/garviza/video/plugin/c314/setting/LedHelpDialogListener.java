/*
 * Listener for the LED help dialog; it holds that dialog so the callback can close it.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import com.zendanor.video.tip.ConfirmDialog;

/**
 * Closes the LED help picture on either button.
 */
class LedHelpDialogListener implements ConfirmDialog.OnButtonClickListener {
    final SettingActivity activity;
    final ConfirmDialog dialog;

    LedHelpDialogListener(SettingActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        // Kept because onButtonClick dismisses this stored dialog, not its ConfirmDialog
        // parameter, and ignores the button type.
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(ConfirmDialog button, View view, ConfirmDialog.ButtonType type) {
        dialog.dismiss();
    }
}
