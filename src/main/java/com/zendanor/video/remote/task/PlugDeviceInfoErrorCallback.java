package com.zendanor.video.remote.task;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class PlugDeviceInfoErrorCallback implements Action1<Throwable> {
    final RemoteDeleteDeviceTask task;

    PlugDeviceInfoErrorCallback(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        String msg = "getPlugDeviceInfo, failed: " + LogUtil.codeOf(throwable);
        Log.save("RemoteDeleteDeviceTask", msg);
        task.reportStatus(msg);
        task.recordDeleteStep(-1, "getPlugDeviceInfo", -1);
        // The code is shared with the correct-ID failure, so the code alone
        // does not tell these two steps apart.
        task.listener.onTaskError(RemoteDeleteDeviceTask.CODE_DEVICE_ID_FAILED, msg);
    }
}
