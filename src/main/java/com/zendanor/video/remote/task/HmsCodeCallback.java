/*
 * Handles the hmsCode request that follows a successful bind. On success the code goes straight to
 * requestAccessToken to produce the cloud access token. On failure the chain stops with
 * CODE_HMS_CODE_FAILED.
 */
package com.zendanor.video.remote.task;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

import java.util.Locale;

class HmsCodeCallback implements ICallback {
    final RemoteDeleteDeviceTask task;

    HmsCodeCallback(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int code, String message, String extraMsg) {
        String msg = String.format(Locale.US, "getHmsCode failed, i=%d, s=%s, s1=%s", code, message, extraMsg);
        task.reportStatus(msg);
        Log.save("RemoteDeleteDeviceTask", msg);
        task.recordDeleteStep(code, "getHmsCode", code);
        // The listener always gets this task code. The service's own code goes only
        // into the step record.
        task.listener.onTaskError(RemoteDeleteDeviceTask.CODE_HMS_CODE_FAILED, msg);
    }

    @Override
    public void onSuccess(int code, String hmsCode, String extraMsg) {
        String msg = "getHmsCode, success, s=" + LogUtil.fuzzy(hmsCode);
        task.reportStatus(msg);
        Log.save("RemoteDeleteDeviceTask", msg);
        // Measures from the mark set when the bind succeeded, then moves the mark forward for the
        // token step.
        Log.e("delete_time", "获取hmscode用时：" + (System.currentTimeMillis() - VelravikApplication.getInstance().pendingTime));
        VelravikApplication.getInstance().pendingTime = System.currentTimeMillis();
        // hmsCode is not kept on the task; this call is its only use.
        task.requestAccessToken(hmsCode);
    }
}
