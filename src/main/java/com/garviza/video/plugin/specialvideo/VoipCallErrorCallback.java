/*
 * Rx error handler for the hang-up command. It logs the throwable's error code and, when the
 * flavor check passes, reports plugin event 1006 with status 1 and the time elapsed since
 * hangUpTime.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.functions.Action1;

class VoipCallErrorCallback implements Action1<Throwable> {
    private final VoipCallActivity activity;

    VoipCallErrorCallback(VoipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save(VoipCallActivity.TAG, "onClickHangUp, throwable=" + LogUtil.codeOf(throwable));
        if (VelravikApplication.isHuaweiFlavor()) {
            // The elapsed value is the current time in milliseconds minus hangUpTime, so a current
            // time of 10500 and a hangUpTime of 9000 give 1500.
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                    .pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1006", 1, System.currentTimeMillis() - activity.hangUpTime, "-50004 ");
        }
    }
}
