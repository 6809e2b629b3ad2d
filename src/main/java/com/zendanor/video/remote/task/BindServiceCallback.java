/*
 * Receives the outcome of binding the remote service, the first step of the delete chain when
 * pre-authorization is not valid. A failure ends the chain, and success moves on to
 * requestHmsCode.
 */
package com.zendanor.video.remote.task;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

import java.util.Locale;

class BindServiceCallback implements ICallback {
    final RemoteDeleteDeviceTask task;

    BindServiceCallback(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, String extraMsg) {
        String msg = String.format(Locale.US, "bindService failed, i=%d, s=%s, s1=%s", errorCode, errorMsg, extraMsg);
        task.reportStatus(msg);
        Log.save("RemoteDeleteDeviceTask", msg);
        // Unlike the later steps, the listener gets the service's own errorCode here rather than
        // one of the task's CODE_ constants.
        task.recordDeleteStep(errorCode, "bindService", errorCode);
        task.listener.onTaskError(errorCode, msg);
    }

    @Override
    public void onSuccess(int code, String message, String extraMsg) {
        task.reportStatus("bindService success");
        Log.d("RemoteDeleteDeviceTask", "bindService success");
        // Logs the time since the previous pendingTime mark, then resets the mark so the next step
        // measures from here.
        Log.e("delete_time", "绑定远程服务用时：" + (System.currentTimeMillis() - VelravikApplication.getInstance().pendingTime));
        VelravikApplication.getInstance().pendingTime = System.currentTimeMillis();
        task.requestHmsCode();
    }
}
