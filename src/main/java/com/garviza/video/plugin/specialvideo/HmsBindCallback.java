package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Bind result for the host service. startTime is kept so the HMS code step can report time since
 * it.
 */
class HmsBindCallback implements ICallback {
    final SpecialVideoActivity activity;
    final long startTime;

    HmsBindCallback(SpecialVideoActivity specialVideoActivity, long j) {
        this.activity = specialVideoActivity;
        this.startTime = j;
    }

    @Override
    public void onFailure(int i, String s, String s1) {
        // Failure handling shows UI, so it is posted to the UI thread.
        this.activity.runOnUiThread(new HmsCodeFailureRunnable(this, i, s, s1));
    }

    @Override
    public void onSuccess(int i, String s, String s1) {
        Log.e("SpecialVideoActivity", "绑定服务成功 开始获取HMScode: " + (System.currentTimeMillis() - this.activity.stepStartTime));
        this.activity.stepStartTime = System.currentTimeMillis();
        Log.i("SpecialVideoActivity", "fromFenraVioOrHuwei, bindService, getHmsCode code=" + i + ",msg1=" + s + ",msg2=" + s1);
        Log.i("SpecialVideoActivity", "fromFenraVioOrHuwei AIDL.getHmsCode LoadTimeTag:       " + (System.currentTimeMillis() - app.VelravikApplication.loadTime));
        // A successful bind chains straight into the HMS code request, using the app secret and
        // plugin app ID. HmsCodeCallback carries on from there.
        SmarthomeManager2.getInstance(app.VelravikApplication.getInstance().getAppSecret()).getHmsCode(new HmsCodeCallback(this),
                app.VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }
}
