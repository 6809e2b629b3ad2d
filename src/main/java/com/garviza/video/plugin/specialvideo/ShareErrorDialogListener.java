/*
 * Listener for the device-share error dialog. Any button dismisses the dialog, then closes all
 * cached activities through AppCacheUtil.finishAll().
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.AppCacheUtil;

class ShareErrorDialogListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoActivity activity;

    ShareErrorDialogListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog2, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        commonDialog2.dismiss();
        Log.d("SpecialVideoActivity", "onDeviceShareError1 erro !");
        AppCacheUtil.finishAll();
    }
}
