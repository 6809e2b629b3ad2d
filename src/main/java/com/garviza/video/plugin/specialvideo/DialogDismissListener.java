/*
 * Dialog button listener that dismisses the CommonDialog2 whichever button or view was clicked.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class DialogDismissListener implements CommonDialog2.CommonDialogListener {
    final IpcVideoFragment fragment;

    DialogDismissListener(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog2, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        commonDialog2.dismiss();
    }
}
