/*
 * Applies the correct-ID response to the task's device list, then starts the plug-info request.
 * The response maps each sent device ID to a corrected ID. The callback rewrites the PlugDevInfo
 * objects in place, so every later step, including the delete, uses the corrected IDs.
 */
package com.zendanor.video.remote.task;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.utils.LogUtil;

import java.util.Map;

import rx.functions.Action1;

class HilinkCorrectIdSuccessCallback implements Action1<GetHilinkCorrectDeviceIdResult> {
    final RemoteDeleteDeviceTask task;

    HilinkCorrectIdSuccessCallback(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void call(GetHilinkCorrectDeviceIdResult responseBody) {
        Map<String, String> correctIdMap = responseBody.response;
        for (PlugDevInfo deviceInfo : task.deviceInfoList) {
            // A null map or a missing key leaves the device ID as it was; with IDs a and b and a
            // map of a to x, the list becomes x and b.
            String correctId = correctIdMap == null ? null : correctIdMap.get(deviceInfo.device_id);
            String msg = "getHiLinkCorrectId, dev=" + LogUtil.fuzzy(deviceInfo.device_id) + ", correct=" + LogUtil.fuzzy(correctId);
            task.reportStatus(msg);
            Log.d("RemoteDeleteDeviceTask", msg);
            if (correctId != null) {
                deviceInfo.setDevice_id(correctId);
            }
        }
        task.reportStatus("getHiLinkCorrectId, success");
        Log.d("RemoteDeleteDeviceTask", "getHiLinkCorrectId, success");
        Log.e("delete_time", "getHilinkCorrectDeviceId用时：" + (System.currentTimeMillis() - VelravikApplication.getInstance().pendingTime));
        VelravikApplication.getInstance().pendingTime = System.currentTimeMillis();
        task.requestPlugDeviceInfo();
    }
}
