package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.AppCacheUtil;

class BackPressedListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoActivity activity;

    BackPressedListener(SpecialVideoActivity target) {
        activity = target;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            // The download is cancelled only when the current fragment is an IpcVideoFragment2;
            // other fragments go straight to the logout steps.
            if (this.activity.currentFragment instanceof IpcVideoFragment2) {
                ((IpcVideoFragment2) activity.currentFragment).cancelDownload(false);
            }
            Log.d("SpecialVideoActivity", "onBackPressed erro !");
            UserCache.getCache().getUser().setLogin(false);
            AppCacheUtil.clearAll();
        }
        // This runs for OK and for every other button alike.
        dialog.dismiss();
    }
}
