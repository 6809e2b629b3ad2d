/*
 * Receives the result of opening the host's offline help. Success is only logged. Failure is
 * logged, and then, if the fragment still has an activity, a failure toast is posted to the UI
 * thread.
 */
package com.garviza.video.plugin.playback.test;

import android.app.Activity;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

class OfflineHelpCallback implements ICallback {
    final OfflineBindCallback callbackOwner;
    OfflineHelpCallback(OfflineBindCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }
    @Override
    public void onFailure(int code, String message, String response) {
        Log.e(callbackOwner.fragment.tag, "pxl||onClickDevOfflineHelp openHostOfflineHelp onFailure code = " + code + " reason = " + message);
        //后台打开失败，提示用户稍后再试
        Activity activity = callbackOwner.fragment.getActivity();
        // getActivity() returns null once the fragment is detached, and in that case the toast is
        // skipped. runOnUiThread keeps the toast on the main thread, whatever thread delivers this
        // callback.
        if (activity != null) {
            activity.runOnUiThread(new OfflineHelpFailRunnable(this));
        }
    }
    @Override
    public void onSuccess(int code, String message, String response) {
        Log.i(callbackOwner.fragment.tag, "pxl||onClickDevOfflineHelp openHostOfflineHelp onSuccess code = " + code);
    }
}
