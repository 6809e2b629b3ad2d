/*
 * Result handler for the code request of an incoming VoIP call. On failure it logs the code and
 * both texts, shows a time-out toast and closes the activity. On success it stores the returned
 * message as the account name, reports a plugin VoIP event with the time elapsed since
 * callStartTime, and only then starts the voice call.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class VoipHmsCodeCallback implements ICallback {
    final VoipCallActivity activity;

    VoipHmsCodeCallback(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        Log.save(VoipCallActivity.TAG, " getHmsCode_Voip() --> onFailure(). s = " + message + ",s1 = " + response + ", i=" + code);
        ToastUtil.showToast(this.activity, R.string.notify_talk_already_accept_time_out);
        this.activity.finish();
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        Log.i(VoipCallActivity.TAG, " getHmsCode_Voip() --> onSuccess(). s = " + message + ",s1 = " + response);
        VelravikApplication.getInstance().setAccountName(message);
        Log.d(VoipCallActivity.TAG, " getHmsCode_Voip() --> onSuccess(): pluginVoipEvent() ");
        // The elapsed value is in milliseconds since the activity's callStartTime, so a call
        // started at 1000 and reported at 4500 sends 3500; the report goes out before doVoiceCall
        // runs.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "0", 0, System.currentTimeMillis() - this.activity.callStartTime, "0");
        this.activity.doVoiceCall();
    }
}
