/*
 * Error path of the VoIP state fetch. It logs the failure's code and reports status 3, with the
 * time since lastCallTime and a code starting "-50002".
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class VoipStateErrorCallback implements rx.functions.Action1<Throwable> {
    final IJKVoipActivity activity;

    VoipStateErrorCallback(IJKVoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable


                             throwable) {
        // Only a PlatformApiError adds its platform code and description. For any other throwable
        // the detail stays empty, which leaves "-50002 " with a trailing space.
        String ret = "";
        if (throwable instanceof PlatformApiError) {
            PlatformApiError temp = (PlatformApiError) throwable;
            ret = temp.getPlatformErrorCode() + " " + temp.getErrorDescription();
        }
        Log.save("IJKVoipActivity", "doMessage, getVoipState failed, e=" + LogUtil.codeOf(throwable));

        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "0", 3, System.currentTimeMillis() - activity.lastCallTime, "-50002 " + ret);
    }
}
