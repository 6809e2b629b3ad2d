/*
 * Tip dialog handler that stores 1 under "capture_record_tips" in the preference store of the
 * fragment's context when OK is pressed, and any button press closes the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;

class IpcTipClickListener implements CommonDialog2.CommonDialogListener {
    final IpcVideoFragment fragment;

    IpcTipClickListener(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog2, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            // Any other button leaves the stored value as it was.
            PreferenceStore.getInstance(this.fragment.context).putInt2("capture_record_tips", 1);
        }
        commonDialog2.dismiss();
    }
}
