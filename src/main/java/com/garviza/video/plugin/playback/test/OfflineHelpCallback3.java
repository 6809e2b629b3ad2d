/*
 * Handles the outcome of an ICallback request: a failure is logged with its code and message, and
 * a success opens the host's offline-help flow through SmarthomeManager2, passing along a
 * follow-up callback built from this one.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class OfflineHelpCallback3 implements ICallback {
    final IJKMutichanelActivity activity;

    OfflineHelpCallback3(IJKMutichanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        // Only code and message are logged; the response string is dropped.
        Log.e(activity.TAG, "qrt||onClickDevOfflineHelp bindService onFailure code = " + code +
                " reason = " + message);
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        OfflineHelpCallback2 offlineHelpCallback2 = new OfflineHelpCallback2(this);
        // The manager is looked up with the application's app secret, read again on each success.
        String appSecret = VelravikApplication.getInstance().getAppSecret();
        SmarthomeManager2.getInstance(appSecret).openHostOfflineHelp(offlineHelpCallback2);

    }
}
