/*
 * Result callback for the VoIP code request. Either way it reports a plugin VoIP event carrying
 * the time elapsed since the activity's lastCallTime. On success it then stores the returned
 * message as the account name and starts the voice call. On failure it shows a timeout toast and
 * closes the activity.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class VoipEventCallback implements ICallback {
    final IJKVoipActivity activity;

    VoipEventCallback(IJKVoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        Log.save("IJKVoipActivity", " getHmsCode_Voip() --> onFailure(). s = " + message + ",s1 = " + response + ", i=" + code);
        // Failure reports event "1005" with type 4 and response prefixed by "-50002", then closes the
        // call screen.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                .pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "1005",
                        4, System.currentTimeMillis() - activity.lastCallTime, "-50002 " + response);
        ToastUtil.show(activity, R.string.notify_talk_already_accept_time_out);
        activity.finish();
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        Log.i("IJKVoipActivity", " getHmsCode_Voip() --> onSuccess(). s = " + message + ",s1 = " + response);
        // The message argument is stored as the account name before the event is reported.
        VelravikApplication.getInstance().setAccountName(message);
        Log.d("IJKVoipActivity", " getHmsCode_Voip() --> onSuccess(): pluginVoipEvent() ");
        // Success reports event "0" with type 0 and response "0"; the elapsed time is measured the
        // same way as on failure.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                .pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "0",
                        0, System.currentTimeMillis() - activity.lastCallTime, "0");
        activity.doVoiceCall();
    }
}
