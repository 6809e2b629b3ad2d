/*
 * Rx success handler for the hang-up command. When the flavor check passes, it reports the same
 * plugin event as the error path, but with status 0 and result "0". The response body is not read.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.functions.Action1;

class VoipCallSuccessCallback implements Action1<BaseCmdResponse> {
    private final VoipCallActivity activity;

    VoipCallSuccessCallback(VoipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseCmdResponse baseCmdResponse) {
        if (VelravikApplication.isHuaweiFlavor()) {
            // Elapsed time runs from the activity's hangUpTime to the moment this response is
            // handled.
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                    .pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1006", 0, System.currentTimeMillis() - activity.hangUpTime, "0");
        }
    }
}
