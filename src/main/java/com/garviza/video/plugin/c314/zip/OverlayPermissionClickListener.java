/*
 * Handles the buttons of the overlay-permission dialog. OK opens the system screen for granting
 * "display over other apps" to this application's package, and every button, OK included,
 * dismisses the dialog.
 */
package com.garviza.video.plugin.c314.zip;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.VelravikApplication;

import com.zendanor.video.tip.HwCommonDialog;

final class OverlayPermissionClickListener implements HwCommonDialog.HwCommonDialogListener {
    final Context context;
    OverlayPermissionClickListener(Context context){
        this.context = context;
    }

    @Override
    public void onButtonClick(HwCommonDialog dialog, View actionBtn, HwCommonDialog.HwCommonDialogButton button) {
        if (button == HwCommonDialog.HwCommonDialogButton.OK) {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + VelravikApplication.getInstance().getPackageName()));
            // Started without a new-task flag, so the context needs to be an Activity.
            context.startActivity(intent);
        }
        dialog.dismiss();
    }
}
