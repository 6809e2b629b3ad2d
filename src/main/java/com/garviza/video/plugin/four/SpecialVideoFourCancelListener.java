/*
 * Closes the stored confirm dialog whenever the dialog this listener is registered on reports a
 * cancel.
 */
package com.garviza.video.plugin.four;

import android.content.DialogInterface;

class SpecialVideoFourCancelListener implements DialogInterface.OnCancelListener {
    final com.zendanor.video.tip.ConfirmDialog dialog;
    final SpecialVideoFourFragment fragment;

    SpecialVideoFourCancelListener(SpecialVideoFourFragment owner, com.zendanor.video.tip.ConfirmDialog dialog) {
        fragment = owner;
        this.dialog = dialog;
    }

    @Override   // android.content.DialogInterface$OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // Dismissal goes through the dialog captured at construction, not through the interface
        // passed in.
        dialog.dismiss();
    }
}
