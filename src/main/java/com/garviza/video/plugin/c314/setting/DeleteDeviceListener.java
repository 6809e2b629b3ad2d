/*
 * Handles the same delete confirmation dialog for SettingForGDActivity, sending the delete through
 * sleepPlanPresenterCore.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.c314.widget.PermissionDialog;

/**
 * Confirm shows loading before the delete request, then dismisses. Cancel only dismisses.
 */
class DeleteDeviceListener implements PermissionDialog.Callback {
    final SettingForGDActivity activity;
    final PermissionDialog dialog;

    DeleteDeviceListener(SettingForGDActivity activity, PermissionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // Loading is shown before the request, so the result handler has an indicator to close.
        activity.onLoading();
        activity.sleepPlanPresenterCore.deleteDevice2(activity.deviceId);
        dialog.dismiss();
    }

    @Override
    public void cancel() {
        // Cancel closes the dialog without any request.
        dialog.dismiss();
    }
}
