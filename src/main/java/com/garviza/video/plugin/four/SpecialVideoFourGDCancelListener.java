/*
 * Handles a cancel of the GD fragment's terms dialog. It clears termOfServiceShowing on the
 * fragment and dismisses the stored confirm dialog.
 */
package com.garviza.video.plugin.four;

import android.content.DialogInterface;

class SpecialVideoFourGDCancelListener implements DialogInterface.OnCancelListener {
    final com.zendanor.video.tip.ConfirmDialog dialog;
    final SpecialVideoFourGDFragment fragment;

    SpecialVideoFourGDCancelListener(SpecialVideoFourGDFragment owner, com.zendanor.video.tip.ConfirmDialog dialog) {
        fragment = owner;
        this.dialog = dialog;
    }

    @Override   // android.content.DialogInterface$OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // The flag is cleared before dismissing, so the fragment no longer reports a terms dialog
        // as showing.
        fragment.termOfServiceShowing = false;
        dialog.dismiss();
    }
}
