/*
 * Dialog listener for SpecialVideoFragment. OK calls onTipConfirmed. Any other button restores the
 * activity's full-screen UI when orientation is 2. Every button then closes the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class SpecialDialogCallback implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment fragment;

    SpecialDialogCallback(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            this.fragment.onTipConfirmed();
        } else if (this.fragment.orientation == 2) {
            ((SpecialVideoActivity) this.fragment.getActivity()).setFullScreenUi();
        }
        // Dismissal comes last, after the fragment has reacted to the button.
        commonDialog.dismiss();
    }
}
