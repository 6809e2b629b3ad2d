/*
 * Second step of the account setup chain started in BindServiceCallback2: a failure goes to
 * onHmsCodeFailed tagged initAccount, while a success logs the step time, stops the loading timer,
 * stamps startTime and reports an event before passing the returned code to checkTermsStatus.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HmsCodeCallback2 implements ICallback {
    final BindServiceCallback2 owner;

    HmsCodeCallback2(BindServiceCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        owner.activity.onHmsCodeFailed("initAccount", code, message, response);
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        // Elapsed time is measured from the stepStartTime that BindServiceCallback2 set, and then
        // reset for the next step.
        Log.e("SpecialVideoActivity", "获取HMScode成功: " + (System.currentTimeMillis() - owner.activity.stepStartTime));
        owner.activity.stepStartTime = System.currentTimeMillis();
        owner.activity.cancelLoadingTimer();
        owner.activity.startTime = System.currentTimeMillis();
        PeckerReporter.reportFormatted("%s_getHmsCode_success", new Object[]{"SpecialVideoActivity"});
        String deviceId = VelravikApplication.getInstance().getPluginKey();
        // the HMS code is an auth credential, so only a mask is logged
        Log.i("SpecialVideoActivity", "procceedMCSS, begin auth  S :***S1: ***   getDeviceId:" + deviceId + "   ThirdMode.CODE: " + ThirdMode.CODE.getType());
        // LoadTimeTag lines measure from the application-wide loadTime, not from the per-step
        // timer.
        Log.i("SpecialVideoActivity", "procceedMCSS HTTP.getVelravikToken LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
        // message holds the HMS code here, and checkTermsStatus continues the setup with it.
        owner.activity.checkTermsStatus(message);
        owner.activity.hmsFailCount++;
    }
}
