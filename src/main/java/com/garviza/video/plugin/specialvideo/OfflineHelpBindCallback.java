/*
 * First step of a two-callback chain for device offline help. When the bind succeeds, it asks
 * SmarthomeManager2, obtained with the app secret, to open the host offline help, and
 * OfflineHelpCallback handles that result. A bind failure is only logged, so the chain stops
 * there.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class OfflineHelpBindCallback implements ICallback {
    final IpcVideoFragment fragment;

    OfflineHelpBindCallback(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        LogUtil.e(IpcVideoFragment.TAG2, "pxl||onClickDevOfflineHelp bindService onFailure code = " + code + " reason = " + message);
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).openHostOfflineHelp(new OfflineHelpCallback(this));
    }
}
