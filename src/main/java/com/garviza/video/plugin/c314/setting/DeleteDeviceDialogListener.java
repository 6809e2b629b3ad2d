/*
 * Handles the device delete confirmation dialog for SettingActivity2 by sending the delete through
 * settingPresenter.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.c314.widget.PermissionDialog;

/**
 * Confirm shows loading before the delete request, then dismisses. Cancel only dismisses.
 */
class DeleteDeviceDialogListener implements PermissionDialog.Callback {
    final SettingActivity2 activity;
    final PermissionDialog dialog;

    DeleteDeviceDialogListener(SettingActivity2 activity, PermissionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // Loading is shown before the request, so it is visible even if the result arrives
        // quickly.
        activity.onLoading();
        activity.settingPresenter.deleteDevice2(activity.deviceId);
        dialog.dismiss();
    }

    @Override
    public void cancel() {
        // Cancel only closes the dialog and sends nothing.
        dialog.dismiss();
    }
}
