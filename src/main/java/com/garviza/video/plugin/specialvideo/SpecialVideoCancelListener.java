/*
 * When the dialog is cancelled, dismisses it, then clears the PreAuthHelper data and the app
 * cache, so cancelling discards that cached state as well as closing the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;

import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.util.AppCacheUtil;

class SpecialVideoCancelListener implements DialogInterface.OnCancelListener {
    final SpecialVideoActivity activity;

    SpecialVideoCancelListener(SpecialVideoActivity specialVideoActivity) {
        this.activity = specialVideoActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        PreAuthHelper.getInstance().clearData();
        AppCacheUtil.clearCache();
    }
}
