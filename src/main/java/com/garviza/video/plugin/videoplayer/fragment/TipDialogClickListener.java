/*
 * Dialog button handler: only the OK button opens the order detail through the fragment, and the
 * dialog is dismissed after any button, including OK.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class TipDialogClickListener
        implements CommonDialog2.CommonDialogListener {
    final VideoControlFragment fragment;

    TipDialogClickListener(final VideoControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(final CommonDialog2 dialog, final View view, final CommonDialog2.CommonDialogButton commonDialogButton) {
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            this.fragment.openOrderDetail();
        }
        dialog.dismiss();
    }
}
