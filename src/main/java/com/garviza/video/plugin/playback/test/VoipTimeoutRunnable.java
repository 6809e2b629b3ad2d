/*
 * Runs on the UI thread after a VoIP message times out: it shows the timeout toast on the activity
 * and clears the app cache.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

class VoipTimeoutRunnable implements Runnable {
    final VoipStateCallback activityTask;
    VoipTimeoutRunnable(VoipStateCallback voipStateCallback) {
        activityTask = voipStateCallback;
    }
    @Override
    public void run() {
        ToastUtil.show(activityTask.activity, R.string.timeout);
        AppCacheUtil.clearCache();
    }
}
