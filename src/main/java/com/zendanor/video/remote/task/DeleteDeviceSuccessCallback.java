/*
 * Reports that one device was deleted. It logs the step time, resets the shared timing mark and
 * sends CODE_DELETE_SUCCESS to the listener.
 */
package com.zendanor.video.remote.task;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class DeleteDeviceSuccessCallback implements Action1<UserDeviceDelResult> {
    final PlugDevInfo deviceInfo;
    final RemoteDeleteDeviceTask task;

    DeleteDeviceSuccessCallback(RemoteDeleteDeviceTask task, PlugDevInfo info) {
        this.task = task;
        this.deviceInfo = info;
    }

    @Override
    public void call(UserDeviceDelResult response) {
        String msg = "delDevice, success, dev=" + LogUtil.fuzzy(this.deviceInfo.device_id);
        task.reportStatus(msg);
        Log.d("RemoteDeleteDeviceTask", msg);
        Log.e("delete_time", "调用平台接口删除设备用时：" + (System.currentTimeMillis() - VelravikApplication.getInstance().pendingTime));
        VelravikApplication.getInstance().pendingTime = System.currentTimeMillis();
        // This runs once per deleted device, so three owned devices give three onTaskResult calls,
        // and there is no single overall completion call.
        task.listener.onTaskResult(RemoteDeleteDeviceTask.CODE_DELETE_SUCCESS, msg);
    }
}
