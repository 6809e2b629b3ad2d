/*
 * Button listener for a CommonDialog2 on the video control screen: pressing OK calls
 * openOrderDetail on the fragment, and any button press closes the dialog.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class OkDismissListener implements CommonDialog2.CommonDialogListener {
    final VideoControlFragment fragment;

    OkDismissListener(VideoControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            fragment.openOrderDetail();
        }
        // Dismissal runs for every button, including OK, after openOrderDetail has returned.
        dialog.dismiss();
    }
}
