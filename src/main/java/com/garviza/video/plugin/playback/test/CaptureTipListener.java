/*
 * Dialog listener for the capture tip: pressing OK stores 1 under "capture_record_tips" in the
 * preference store, using the helper's fragment context, and every button then closes the dialog.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;

class CaptureTipListener implements CommonDialog2.CommonDialogListener {
    final PlayerViewHelper helper;

    CaptureTipListener(PlayerViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog, View v, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            PreferenceStore.getInstance(this.helper.fragment.getContext()).putInt2("capture_record_tips", 1);
        }
        commonDialog.dismiss();
    }
}
