/*
 * Handles the position-name dialog buttons. OK stores the new alias in devicePositionName, asks
 * motionTrackPresenter to rename using the id from getUserId2(), then closes the dialog; CANCEL
 * only closes it.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import app.VelravikApplication;

import com.zendanor.video.tip.PositionDialog;

class AliasDialogListener implements PositionDialog.PositionDialogListener {
    final SettingActivity activity;

    AliasDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(PositionDialog instance, View v,
                              PositionDialog.PositionDialogButton buttonKind, String newAlias) {
        // The alias is passed on without any length or emptiness check. Button kinds other than OK
        // and CANCEL leave the dialog open.
        if (buttonKind == PositionDialog.PositionDialogButton.OK) {
            activity.devicePositionName = newAlias;
            activity.motionTrackPresenter.renameDevice(VelravikApplication.getInstance()
                    .getUserId2(), newAlias);
            instance.dismiss();
        } else if (buttonKind == PositionDialog.PositionDialogButton.CANCEL) {
            instance.dismiss();
        }
    }
}
