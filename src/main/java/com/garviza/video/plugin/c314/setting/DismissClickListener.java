/*
 * Dialog listener that only closes the dialog.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.CommonDialog2.CommonDialogButton;
import com.zendanor.video.tip.CommonDialog2.CommonDialogListener;

class DismissClickListener implements CommonDialogListener {

    final SettingActivity activity;

    DismissClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog,
                            View v,
                            CommonDialogButton which) {
        // Whichever button was pressed, the dialog handed to the callback is dismissed and nothing
        // else happens, so every button acts as a cancel.
        dialog.dismiss();
    }
}
