/*
 * Handles the position picker: the chosen position is saved on the activity and sent as a rename
 * request.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;
import app.VelravikApplication;
import com.zendanor.video.tip.PositionDialog;

/**
 * OK keeps the chosen position and sends it under the user id; CANCEL only closes the dialog.
 */
class PositionSelectListener implements PositionDialog.PositionDialogListener {
    final SettingForGDActivity activity;

    PositionSelectListener(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(PositionDialog dialog, View v, PositionDialog.PositionDialogButton button, String position) {
        if (button == PositionDialog.PositionDialogButton.OK) {
            // Stored before the request so the activity holds the chosen text while the rename is
            // in flight.
            activity.positionValue = position;
            activity.itemPresenter.renameDevice(VelravikApplication.getInstance().getUserId2(), position);
            dialog.dismiss();
        } else if (button == PositionDialog.PositionDialogButton.CANCEL) {
            // Any other button type matches neither branch and leaves the dialog open.
            dialog.dismiss();
        }
    }
}
