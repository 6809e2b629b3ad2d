/*
 * On a failed token request, reports a VoIP event with the elapsed call time, shows a
 * network-error toast to the user and clears the app cache.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class VoipTokenErrorCallback implements rx.functions.Action1<Throwable> {

    final IJKVoipActivity voipActivity;

    VoipTokenErrorCallback(IJKVoipActivity voipActivity) {
        this.voipActivity = voipActivity;
    }

    @Override
    public void call(Throwable throwable) {
        String msg = "";
        // Only platform API errors contribute a code and description; for any other throwable msg
        // stays empty, so the reported text is just "-50002 ".
        if (throwable instanceof PlatformApiError) {
            msg = ((PlatformApiError) throwable).getPlatformErrorCode()
                    + " " + ((PlatformApiError) throwable).getErrorDescription();
        }
        Log.save("IJKVoipActivity", "doVoiceCall, produceToken failed, e=" + LogUtil.codeOf(throwable));
        // Milliseconds since the activity's lastCallTime, e.g. 1500 when the call started 1.5 s
        // earlier.
        long callDiffTime = System.currentTimeMillis() - voipActivity.lastCallTime;
        // The event carries the plugin key, the fixed values "1005" and 3, the elapsed time and
        // the error text.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "1005", 3, callDiffTime, "-50002 " + msg);
        ToastUtil.showToast(voipActivity, R.string.net_error_can_not_use);
        AppCacheUtil.clear();
    }
}
