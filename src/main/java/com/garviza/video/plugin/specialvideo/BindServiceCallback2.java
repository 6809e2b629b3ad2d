/*
 * First step of SpecialVideoActivity's account setup chain: when the host service binding fails,
 * InitAccountFailedTask runs on the UI thread; when it succeeds, the step time is logged and an
 * HMS code is requested, with HmsCodeCallback2 receiving the result.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class BindServiceCallback2 implements ICallback {
    final SpecialVideoActivity activity;

    BindServiceCallback2(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        // The failure task shows an error in the activity, so it is posted with runOnUiThread
        // instead of running on the callback's thread.
        activity.runOnUiThread(new InitAccountFailedTask(this, code, message, response));
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        Log.e("SpecialVideoActivity", "procceedMCSS 绑定服务成功 开始获取HMScode: " + (System.currentTimeMillis() - activity.stepStartTime));
        // stepStartTime is reset here, so the elapsed time logged in HmsCodeCallback2 covers only
        // the HMS code request.
        activity.stepStartTime = System.currentTimeMillis();
        Log.i("SpecialVideoActivity", "procceedMCSS, bindService, getHmsCode code=" + code + ",msg1=" + message + ",msg2=" + response);
        Log.i("SpecialVideoActivity", "procceedMCSS AIDL.getHmsCode LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
        // The HMS code request passes the plugin app id from the plugin config and uses a
        // SmarthomeManager2 instance obtained with the app secret.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).getHmsCode(new HmsCodeCallback2(this), VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }
}
