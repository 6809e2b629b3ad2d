/*
 * Confirmation flow for deleting the device. Confirming shows the activity's loading state,
 * requests deleteDevice2 for activity.deviceId and closes the dialog. Cancelling only closes the
 * dialog.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.c314.widget.PermissionDialog;

class LoadingDialogListener implements PermissionDialog.Callback {
    final SettingActivity activity;
    final PermissionDialog dialog;

    LoadingDialogListener(SettingActivity activity, PermissionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.onLoading();
        activity.deviceSettingsPresenter.deleteDevice2(activity.deviceId);
        dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.dismiss();
    }
}
