/*
 * Ends the delete chain when the access-token request fails. It logs the error code, records the
 * step and reports CODE_ACCESS_TOKEN_FAILED to the task's listener.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class AccessTokenErrorCallback implements Action1<Throwable> {
    final RemoteDeleteDeviceTask task;

    AccessTokenErrorCallback(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        String msg = "produceAccessToken, failed: " + LogUtil.codeOf(throwable);
        Log.save("RemoteDeleteDeviceTask", msg);
        task.reportStatus(msg);
        // Both recorded codes are -1 because a Throwable brings no service code to record.
        int code = RemoteDeleteDeviceTask.CODE_ACCESS_TOKEN_FAILED;
        task.recordDeleteStep(-1, "produceAccessToken", -1);
        // The chain stops here, so no correct-ID or delete request is made.
        task.listener.onTaskError(code, msg);
    }
}
