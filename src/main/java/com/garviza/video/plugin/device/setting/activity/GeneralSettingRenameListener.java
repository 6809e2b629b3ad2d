/*
 * Handles the rename dialog's buttons for the general settings screen. On OK it stores the typed
 * name on the activity as the pending name, asks the activity's presenter to rename the product
 * for the current user, and closes the dialog; CANCEL only closes it.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import app.VelravikApplication;

import com.zendanor.video.tip.PositionDialog;

class GeneralSettingRenameListener implements PositionDialog.PositionDialogListener {
    final GeneralSettingActivity activity;

    GeneralSettingRenameListener(GeneralSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(PositionDialog dialog, View view,
                                     PositionDialog.PositionDialogButton button,
                                     String name) {
        // Any other button type matches neither branch, so the dialog stays open.
        if (button == PositionDialog.PositionDialogButton.OK) {
            activity.pendingProductName = name;
            activity.presenter.renameProduct(VelravikApplication.getInstance().getUserId2(), name);
            dialog.dismiss();
        } else if (button == PositionDialog.PositionDialogButton.CANCEL) {
            dialog.dismiss();
        }
    }
}
