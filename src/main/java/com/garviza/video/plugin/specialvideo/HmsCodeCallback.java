/*
 * Second step of the chain started by HmsBindCallback: it receives the outcome of the code request
 * and updates the activity through the owner. A failure is handed straight to onHmsCodeFailed. A
 * success stops the loading timer, records timings, reports an event and passes the returned
 * message to checkTermsStatus.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HmsCodeCallback implements ICallback {
    final HmsBindCallback owner;

    HmsCodeCallback(HmsBindCallback bindCallback) {
        this.owner = bindCallback;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        // Failures go to the activity with the fixed tag "fromFenraVioOrHuwei" plus the raw code and
        // both messages.
        this.owner.activity.onHmsCodeFailed("fromFenraVioOrHuwei", code, message, response);
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        Log.e("SpecialVideoActivity", "获取HMScode成功: " + (System.currentTimeMillis() - this.owner.activity.stepStartTime));
        // Resetting stepStartTime here lets the log line above show only the time spent on the
        // code request.
        this.owner.activity.stepStartTime = System.currentTimeMillis();
        this.owner.activity.cancelLoadingTimer();
        this.owner.activity.startTime = System.currentTimeMillis();
        // The logged time is the activity's new startTime minus the start time HmsBindCallback was
        // given; for example, 3700 - 1200 gives 2500 ms.
        Log.i("SpecialVideoActivity", "fromFenraVioOrHuwei, getHmsCode success, resultCode=" + code + ", time=" + (this.owner.activity.startTime - this.owner.startTime));
        PeckerReporter.reportFormatted("%s_getHmsCode_success", new Object[]{"SpecialVideoActivity"});
        Log.i("SpecialVideoActivity", "fromFenraVioOrHuwei, begin auth  S :***S1: ***   getDeviceId:" +
                app.VelravikApplication.getInstance().getPluginKey() + "   ThirdMode.CODE: " + ThirdMode.CODE.getType());

        Log.i("SpecialVideoActivity", "fromFenraVioOrHuwei HTTP.getVelravikToken LoadTimeTag:       " +
                (System.currentTimeMillis() - app.VelravikApplication.loadTime));
        // The message argument of onSuccess, not the response, is what goes to the terms check.
        this.owner.activity.checkTermsStatus(message);
        this.owner.activity.hmsFailCount = this.owner.activity.hmsFailCount + 1;
    }
}
