/*
 * Logs the error code when a HilinkDeviceIdQuery's correct-ID request fails; nothing is retried
 * and no exit is requested.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class HilinkDeviceIdErrorCallback implements Action1<Throwable> {
    final HilinkDeviceIdQuery task;

    HilinkDeviceIdErrorCallback(HilinkDeviceIdQuery task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save("NotifyPluginExitTask", "getHilinkCorrectDeviceId, e=" + LogUtil.codeOf(throwable));
    }
}
