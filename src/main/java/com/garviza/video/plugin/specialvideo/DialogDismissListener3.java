/*
 * Clears the app cache through AppCacheUtil each time the dialog this listener is registered on is
 * dismissed, whichever way the dismissal happens.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;

import com.zendanor.video.util.AppCacheUtil;

class DialogDismissListener3 implements DialogInterface.OnDismissListener {
    private final SpecialVideoActivity activity;

    DialogDismissListener3(SpecialVideoActivity specialVideoActivity) {
        activity = specialVideoActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppCacheUtil.clearCache();
    }
}
