/*
 * A HwCommonDialog listener for SpecialVideoFragment2. On OK it starts a VoIP call through the
 * fragment's playerPresenter, and it dismisses the dialog after any button.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.HwCommonDialog;

class DialogListener3 implements HwCommonDialog.HwCommonDialogListener {
    final SpecialVideoFragment2 fragment;

    DialogListener3(SpecialVideoFragment2 target) {
        fragment = target;
    }

    @Override
    public void onButtonClick(HwCommonDialog dialog, View view, HwCommonDialog.HwCommonDialogButton button) {
        if (button == HwCommonDialog.HwCommonDialogButton.OK) {
            fragment.playerPresenter.startVoipCall();
        }
        dialog.dismiss();
    }
}
