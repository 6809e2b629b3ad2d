/*
 * First step of a two-step chain. After a service bind succeeds, onSuccess logs timings and
 * requests a code through SmarthomeManager2, with the result going to an HmsCodeCallback built on
 * this object. A failed bind is posted to the UI thread as an HmsCodeFailureRunnable. startTime is
 * kept so the next step can log the time of the whole chain.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HmsBindCallback implements ICallback {
    final SpecialVideoActivity activity;
    final long startTime;

    HmsBindCallback(SpecialVideoActivity specialVideoActivity, long startTime) {
        this.activity = specialVideoActivity;
        this.startTime = startTime;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        // The failure path shows an error dialog, so it is moved to the UI thread; onSuccess makes
        // no such hop.
        this.activity.runOnUiThread(new HmsCodeFailureRunnable(this, code, message, response));
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        Log.e("SpecialVideoActivity", "绑定服务成功 开始获取HMScode: " + (System.currentTimeMillis() - this.activity.stepStartTime));
        // stepStartTime is reset after each step, so the next log shows only that step's duration.
        this.activity.stepStartTime = System.currentTimeMillis();
        Log.i("SpecialVideoActivity", "fromFenraVioOrHuwei, bindService, getHmsCode code=" + code + ",msg1=" + message + ",msg2=" + response);
        Log.i("SpecialVideoActivity", "fromFenraVioOrHuwei AIDL.getHmsCode LoadTimeTag:       " + (System.currentTimeMillis() - app.VelravikApplication.loadTime));
        SmarthomeManager2.getInstance(app.VelravikApplication.getInstance().getAppSecret()).getHmsCode(new HmsCodeCallback(this),
                app.VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }
}
