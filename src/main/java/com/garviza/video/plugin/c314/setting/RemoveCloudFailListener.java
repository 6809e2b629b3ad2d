/*
 * Listener for the notice shown when removing records fails; it changes no state.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.CommonDialog2.CommonDialogButton;
import com.zendanor.video.tip.CommonDialog2.CommonDialogListener;

/**
 * Any button closes the failure notice.
 */
class RemoveCloudFailListener implements CommonDialogListener {
    final SettingForGDActivity activity;

    RemoveCloudFailListener(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View v, CommonDialogButton which) {
        // The button type is not checked, so OK, cancel or any other button closes the notice the
        // same way.
        dialog.dismiss();
    }
}
