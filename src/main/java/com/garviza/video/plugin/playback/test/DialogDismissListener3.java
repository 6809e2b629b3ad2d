/*
 * Dismisses the stored terms dialog when a cancel is reported; onCancel uses the field, not the
 * DialogInterface argument it receives.
 */
package com.garviza.video.plugin.playback.test;

import android.content.DialogInterface;

import com.zendanor.video.agreement.terms.TermsDialog;

class DialogDismissListener3 implements DialogInterface.OnCancelListener {
    final IJKMutichanelActivity activity;
    final TermsDialog dialog;

    DialogDismissListener3(IJKMutichanelActivity activity, TermsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog1) {
        this.dialog.dismiss();
    }
}
