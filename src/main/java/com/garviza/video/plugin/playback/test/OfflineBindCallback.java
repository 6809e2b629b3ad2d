/*
 * Handles the result of binding for the device-offline help flow. A failure is only logged with
 * its code and message. A success asks SmarthomeManager2, obtained with the application secret, to
 * open the host's offline help, and OfflineHelpCallback receives that result.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class OfflineBindCallback implements ICallback {
    final IJKPlayerFragment fragment;
    OfflineBindCallback(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFailure(int code, String message, String response) {
        Log.e(fragment.tag, "pxl||onClickDevOfflineHelp bindService onFailure code = " + code + " reason = " + message);
    }
    @Override
    public void onSuccess(int code, String message, String response) {
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).openHostOfflineHelp(new OfflineHelpCallback(this));
    }
}
