/*
 * Clears the GD fragment's termOfServiceShowing flag whenever the dialog it is attached to is
 * dismissed, whatever caused the dismissal.
 */
package com.garviza.video.plugin.four;

import android.content.DialogInterface;

class SpecialVideoFourGDDismissListener implements DialogInterface.OnDismissListener {
    final SpecialVideoFourGDFragment fragment;

    SpecialVideoFourGDDismissListener(SpecialVideoFourGDFragment owner) {
        fragment = owner;
    }

    @Override   // android.content.DialogInterface$OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        fragment.termOfServiceShowing = false;
    }
}
