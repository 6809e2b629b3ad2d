/*
 * Callback for a SmarthomeManager2 request made for SpecialVideoActivity. On success it requests
 * an HMS code with the plugin app ID and hands the result to ForceInitAccountCallback. On failure
 * it moves to the UI thread, where HmsCodeFailureRunnable2 reports and shows the error.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HmsCodeCallback3 implements ICallback {
    final SpecialVideoActivity activity;

    HmsCodeCallback3(SpecialVideoActivity specialVideoActivity) {
        this.activity = specialVideoActivity;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        // Code, message and response are carried along so the failure runnable can report, log and
        // display them.
        this.activity.runOnUiThread(new HmsCodeFailureRunnable2(this, code, message, response));
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).getHmsCode(new ForceInitAccountCallback(this), VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }
}
