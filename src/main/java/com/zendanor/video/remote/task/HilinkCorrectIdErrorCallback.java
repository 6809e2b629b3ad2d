/*
 * Ends the delete chain when the correct-ID request fails, logging the error code and reporting
 * CODE_DEVICE_ID_FAILED to the listener.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class HilinkCorrectIdErrorCallback implements Action1<Throwable> {
    final RemoteDeleteDeviceTask task;

    HilinkCorrectIdErrorCallback(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        String msg = "getHiLinkCorrectId, failed: " + LogUtil.codeOf(throwable);
        Log.save("RemoteDeleteDeviceTask", msg);
        task.reportStatus(msg);
        int code = RemoteDeleteDeviceTask.CODE_DEVICE_ID_FAILED;
        // The Throwable holds no service code, so -1 is recorded for both code and sub-code.
        task.recordDeleteStep(-1, "getHiLinkCorrectId", -1);
        // The listener gets the same code that the plug-info failure reports. No later step runs.
        task.listener.onTaskError(code, msg);
    }
}
