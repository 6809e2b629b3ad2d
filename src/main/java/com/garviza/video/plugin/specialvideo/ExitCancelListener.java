/*
 * When the dialog is cancelled, dismisses it, then clears the pre-auth data and the app cache, so
 * cancelling also discards that stored data.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;

import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.util.AppCacheUtil;

class ExitCancelListener implements DialogInterface.OnCancelListener {
    final SpecialVideoActivity activity;

    ExitCancelListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();

        PreAuthHelper.getInstance().clearData();

        AppCacheUtil.clearCache();
    }
}
