/*
 * Closes the PspDialog whatever button was pressed. The dialogButton argument is never examined,
 * so every button has the same effect.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import com.garviza.video.plugin.c314.psp.PspDialog;
import com.garviza.video.plugin.psp.SetPspDialog;

class DialogDismissListener implements PspDialog.Listener {
    final SettingActivity activity;

    DialogDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(PspDialog instance, View v,
                               SetPspDialog.DialogButton dialogButton) {
        instance.dismiss();
    }
}
