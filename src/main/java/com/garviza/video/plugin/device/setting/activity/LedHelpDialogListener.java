/*
 * Handles the LED help dialog of DeviceSettingActivity.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.zendanor.video.tip.ConfirmDialog;

/**
 * Closes the LED help dialog of DeviceSettingActivity on either button.
 */
class LedHelpDialogListener implements ConfirmDialog.OnButtonClickListener {
    final DeviceSettingActivity activity;
    final ConfirmDialog dialog;

    LedHelpDialogListener(DeviceSettingActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog given at construction, not the confirmDialog argument. The button type
     * is ignored, so every button acts the same.
     */
    @Override
    public void onButtonClick(ConfirmDialog confirmDialog, View view, ConfirmDialog.ButtonType type) {
        dialog.dismiss();
    }
}
