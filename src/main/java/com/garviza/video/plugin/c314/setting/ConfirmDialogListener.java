/*
 * Closes the confirmation dialog whichever button is pressed. Only OK first opens the battery
 * settings through the activity, so any other button just dismisses the dialog.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import com.zendanor.video.tip.CallEnhanceDialog;

class ConfirmDialogListener implements CallEnhanceDialog.ButtonClickListener {
    final SettingForGDActivity activity;

    ConfirmDialogListener(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CallEnhanceDialog instance, View v,
                              CallEnhanceDialog.ButtonKind buttonKind) {
        if (buttonKind == CallEnhanceDialog.ButtonKind.OK) {
            activity.openBatterySettings();
        }
        instance.dismiss();
    }
}
