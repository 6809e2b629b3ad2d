/*
 * Handles the hang-up confirmation dialog. On OK it hangs up through the activity, marks the
 * cached user as logged out and clears the app cache; every button press then dismisses the
 * dialog.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.AppCacheUtil;

class HangUpDialogListener implements CommonDialog2.CommonDialogListener {
    final IJKVoipActivity activity;

    HangUpDialogListener(IJKVoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog2, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            activity.onClickHangUp();
            UserCache.getCache().getUser().setLogin(false);
            AppCacheUtil.clearCache();
        }
        // Dismissal runs for OK and for every other button alike.
        commonDialog2.dismiss();
    }
}
