/*
 * Result callback for opening the host's offline help. Success is only logged. Failure is logged
 * with its code and reason, then OfflineHelpFailedRunnable is posted to the activity's UI thread
 * to show a toast.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

class OfflineHelpCallback2 implements ICallback {
    final OfflineHelpCallback3 owner;
    OfflineHelpCallback2(OfflineHelpCallback3 offlineHelpCallback) {
        super();
        this.owner = offlineHelpCallback;
    }

    @Override
    public void onFailure(int code, String reason, String extra) {
        Log.e(this.owner.activity.TAG, "pxl||onClickDevOfflineHelp openHostOfflineHelp onFailure code = " + code + " reason = " + reason);
        this.owner.activity.runOnUiThread(new OfflineHelpFailedRunnable(this));
    }

    @Override
    public void onSuccess(int code, String reason, String extra) {
        Log.i(this.owner.activity.TAG, "pxl||onClickDevOfflineHelp openHostOfflineHelp onSuccess code = " + code);
    }
}
