/*
 * Handles the rename dialog's buttons for SettingActivity, reading its presenter and deviceId at
 * click time rather than at construction.
 */
package com.zendanor.video.settings;

import android.text.TextUtils;
import android.view.View;

import com.zendanor.video.tip.EditDialog;

/**
 * OK with a name renames the device; any button closes the dialog.
 */
class RenameDialogListener implements EditDialog.EditDialogListener {
    final SettingActivity activity;

    RenameDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(EditDialog dialog, View btnView, EditDialog.EditDialogButton buttonName, String name) {
        dialog.dismiss();
        // TextUtils.isEmpty treats null and an empty string alike, so OK on an empty field closes
        // the dialog without a rename request.
        if (buttonName == EditDialog.EditDialogButton.OK && !TextUtils.isEmpty(name)) {
            activity.settingPresenter.renameDevice(activity.deviceId, name);
        }
    }
}
