/*
 * Handles the buttons of a CallEnhanceDialog for SettingActivity. OK runs onClickCallEnhance()
 * first, and every button, OK or not, then closes the dialog.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import com.zendanor.video.tip.CallEnhanceDialog;

class ConfirmDialogListener2 implements CallEnhanceDialog.ButtonClickListener {

    final SettingActivity activity;

    ConfirmDialogListener2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CallEnhanceDialog callEnhanceDialog, View view, CallEnhanceDialog.ButtonKind buttonKind) {
        if (buttonKind == CallEnhanceDialog.ButtonKind.OK) {
            activity.onClickCallEnhance();
        }
        // Dismissal sits outside the OK check, so cancelling also closes the dialog.
        callEnhanceDialog.dismiss();
    }

}
