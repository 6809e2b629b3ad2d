/*
 * Handles a failed VoIP state query on VoipCallActivity: it logs the error, ends the call if the
 * device is no longer cached, re-initialises the call session and reports a plugin VoIP event.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.functions.Action1;

class VoipErrorCallback implements Action1<Throwable> {
    final VoipCallActivity activity;

    VoipErrorCallback(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public void call(Throwable e) {
        // Stays empty unless the error is a PlatformApiError, so other errors are reported as
        // "-50002 " with nothing after the space.
        String errorMessage = "";
        if (e instanceof PlatformApiError) {
            PlatformApiError error = (PlatformApiError) e;
            errorMessage = error.getPlatformErrorCode() + " " + error.getErrorDescription();
        }

        Log.save(VoipCallActivity.TAG, "doMessage, getVoipState failed, e=" + LogUtil.codeOf(e));

        if (DeviceCache.getInstance().getDevice(activity.deviceUuid) == null) {
            // 设备解绑 退出呼叫
            activity.callManager.exitCall();
        }

        // Runs whether or not the call was exited above.
        activity.initCallSession();

        // The fourth argument is the call's elapsed milliseconds, e.g. 12000 when callStartTime
        // lies 12 s back.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "0", 3, System.currentTimeMillis()-activity.callStartTime, "-50002 " + errorMessage);
    }
}
