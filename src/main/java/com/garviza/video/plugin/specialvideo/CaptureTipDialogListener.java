/*
 * Handles the capture tip dialog: an OK press stores the value 1 under the capture_record_tips
 * preference key, and every button press closes the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;

/**
 * 截图提示对话框监听器
 */
class CaptureTipDialogListener implements CommonDialog2.CommonDialogListener {
    final IpcVideoFragment2 owner;

    CaptureTipDialogListener(IpcVideoFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View anchorView, CommonDialog2.CommonDialogButton clickButton) {
        // Any button other than OK only dismisses, so the stored tip flag stays as it was.
        if (clickButton == CommonDialog2.CommonDialogButton.OK) {
            PreferenceStore.getInstance(owner.context).putInt2(
                    "capture_record_tips", 1);
        }
        dialog.dismiss();
    }
}
