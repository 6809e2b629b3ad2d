/*
 * Finishes a remote delete-device request. On success it clears local records for every device the
 * service holds and reports success to the remote caller; on error it forwards the failure. In
 * both cases a RemoteException from the callback is caught and logged.
 */
package com.zendanor.video.remote;

import android.os.RemoteException;

import app.VelravikApplication;

import com.garviza.foundation.device.DeviceIdUtil;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.remote.task.RemoteDeleteDeviceTask;
import com.zendanor.video.tos.TosStatusHelper;
import com.zendanor.video.util.LocalFileUtil;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;

class RemoteDeleteDeviceCallback implements RemoteDeleteDeviceTask.TaskListener {
    final RemoteControlService.RemoteControlBinder parent;
    final IRemoteControlCallback callback;

    RemoteDeleteDeviceCallback(RemoteControlService.RemoteControlBinder parent, IRemoteControlCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onTaskResult(int code, String message) {
        LogUtil.e(RemoteControlService.TAG, "RemoteDeleteDeviceTask :" + message);
        try {
            // Devices without an id are skipped for cleanup but still logged.
            for (final PlugDevInfo item : parent.service.deviceInfos) {
                if (item.getDevice_id() != null) {
                    // Sets the terms state to false and removes local data and the "lunch" entry
                    // under the database form of the id. The TOS flag and capture tips counter do
                    // not depend on the device, so their reset just repeats for each device.
                    parent.service.agreementChecker.modifyTermsState(item.getDevice_id(), false, "current");
                    String dbDeviceId = DeviceIdUtil.getDbDeviceId(item.getDevice_id());
                    LocalFileUtil.clearDeviceData(dbDeviceId);
                    LocalFileUtil.removeDeviceEntry("lunch", dbDeviceId);
                    TosStatusHelper.clearLocalFlag();
                    PreferenceStore.getInstance(parent.context).putInt2("capture_record_tips", 0);
                }

                LogUtil.s(RemoteControlService.TAG, "deleteDevice, success, callback removeDeviceConfig " +
                        "deviceId: " + item.getDevice_id());
            }
            // Both timings subtract a stored millisecond timestamp, the application's pendingTime
            // and the service's lastCallTime, from the current time.
            com.garviza.foundation.logger.Log.e("delete_time", "完全删除成功后移除插件本地信息用时：" + (System.currentTimeMillis() - VelravikApplication.getInstance().pendingTime));
            com.garviza.foundation.logger.Log.e("delete_time", "删除插件总用时：" + (System.currentTimeMillis() - parent.service.lastCallTime));
            // Success is reported only after the cleanup loop has finished.
            callback.onSuccess(code, "delete device success", message);
        } catch (RemoteException e) {
            LogUtil.s(RemoteControlService.TAG, "deleteDevice, success, callback remote ex=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskError(int code, String errorMsg) {
        try {
            callback.onFailure(code, "delete device error", errorMsg);
        } catch (RemoteException e) {
            LogUtil.s(RemoteControlService.TAG, "deleteDevice, failed, callback remote ex=" + e.getMessage());
            e.printStackTrace();
        }
    }
}
