/*
 * A VoIP tip dialog listener for SpecialVideoFragment2 that can remember the user's choice and
 * start a call.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.VoipTipDialog;

class UpgradeDialogListener implements VoipTipDialog.OnButtonClickListener {
    final SpecialVideoFragment2 fragment;

    UpgradeDialogListener(SpecialVideoFragment2 target) {
        fragment = target;
    }

    @Override
    public void onButtonClick(VoipTipDialog dialog, View view, VoipTipDialog.ButtonType button) {
        // This check comes before the button test, so a checked box is remembered for OK and any
        // other button alike.
        if (dialog.isChecked()) {
            fragment.playerPresenter.rememberChoice(fragment.getContext());
        }

        if (button == VoipTipDialog.ButtonType.OK) {
            fragment.playerPresenter.startVoipCall();
        }
        dialog.dismiss();
    }
}
