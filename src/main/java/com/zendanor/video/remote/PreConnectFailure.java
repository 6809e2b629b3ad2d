/*
 * Error action for a device pre-connection. It reports plugin event "1004" with value 1 for the
 * plugin key, through the SmarthomeManager2 instance keyed by the application's app secret, and
 * then logs the throwable.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.functions.Action1;

class PreConnectFailure implements Action1<Throwable> {

    final RemoteControlService service;

    PreConnectFailure(RemoteControlService service) {
        this.service = service;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e(RemoteControlService.TAG, " createConn failed, report plugin event");
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1004", 1);
        Log.d(RemoteControlService.TAG, "pre establish device connection failed throwable = ", throwable);
    }
}
