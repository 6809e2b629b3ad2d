/*
 * Result handler for opening the host offline help, created by OfflineHelpBindCallback and
 * reaching the fragment through that owner. Success is only logged. On failure a
 * LiveOfflineHelpTask is posted to the UI thread, unless the fragment is no longer attached to an
 * activity.
 */
package com.garviza.video.plugin.specialvideo;

import android.app.Activity;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class OfflineHelpCallback implements ICallback {
    final OfflineHelpBindCallback owner;

    OfflineHelpCallback(OfflineHelpBindCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        LogUtil.e(IpcVideoFragment.TAG2, "pxl||onClickDevOfflineHelp openHostOfflineHelp onFailure code = " + code + " reason = " + message);
        // The fallback task is posted to the UI thread, unless the fragment has left its activity.
        Activity activity = owner.fragment.getActivity();
        if (activity != null) {
            // The task receives this callback, which gives it the route back to the fragment
            // through owner.
            activity.runOnUiThread(new LiveOfflineHelpTask(this));
        }
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        LogUtil.i(IpcVideoFragment.TAG2, "pxl||onClickDevOfflineHelp openHostOfflineHelp onSuccess code = " + code);
    }
}
