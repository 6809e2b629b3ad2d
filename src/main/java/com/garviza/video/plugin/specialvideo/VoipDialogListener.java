/*
 * Any button on this dialog dismisses it and then clears the app cache through AppCacheUtil; which
 * button was pressed is never checked.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.AppCacheUtil;

class VoipDialogListener implements CommonDialog2.CommonDialogListener {
    final VoipCallActivity activity;

    VoipDialogListener(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog2, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        commonDialog2.dismiss();
        AppCacheUtil.clearAll();
    }
}
