/*
 * Reports that the delete request for one device failed. checkOwnerAndDelete binds one instance to
 * each device it sends, so the message names that device.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class DeleteDeviceErrorCallback implements Action1<Throwable> {
    /**
     * The device is kept per callback because several deletes can be in flight at once, one for
     * each owned device.
     */
    final PlugDevInfo deviceInfo;
    final RemoteDeleteDeviceTask task;

    DeleteDeviceErrorCallback(RemoteDeleteDeviceTask task, PlugDevInfo info) {
        this.task = task;
        this.deviceInfo = info;
    }

    @Override
    public void call(Throwable throwable) {
        String msg = "checkOwnerAndPerformDelete, dev=" + LogUtil.fuzzy(this.deviceInfo.device_id) + ", failed: " + LogUtil.codeOf(throwable);
        Log.save("RemoteDeleteDeviceTask", msg);
        task.reportStatus(msg);
        task.recordDeleteStep(-1, "delDevice", -1);
        // The same code is reported for a device the user does not own.
        task.listener.onTaskError(RemoteDeleteDeviceTask.CODE_DELETE_FAILED, msg);
    }
}
