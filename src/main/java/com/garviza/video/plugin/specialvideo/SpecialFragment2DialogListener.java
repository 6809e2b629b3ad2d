/*
 * Confirmation dialog callback for SpecialVideoFragment2. OK leads on to the fragment's
 * showSameScreenDialog, while any other button only closes this dialog, which is dismissed in
 * every case.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class SpecialFragment2DialogListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment2 fragment;

	SpecialFragment2DialogListener(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View anchorView, CommonDialog2.CommonDialogButton clickButton) {
        if (clickButton == CommonDialog2.CommonDialogButton.OK) {
            fragment.showSameScreenDialog();
        }
        dialog.dismiss();
    }
}
