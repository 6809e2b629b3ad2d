/*
 * Continues the delete chain after the plug device info request succeeds, by logging the step time
 * and calling checkOwnerAndDelete.
 */
package com.zendanor.video.remote.task;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;

import rx.functions.Action1;

class PlugDeviceInfoSuccessCallback implements Action1<PlugGetDeviceInfoListResult> {
    final RemoteDeleteDeviceTask task;

    PlugDeviceInfoSuccessCallback(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void call(PlugGetDeviceInfoListResult responseBody) {
        task.reportStatus("getPlugDeviceInfo, success");
        Log.d("RemoteDeleteDeviceTask", "getPlugDeviceInfo, success");
        Log.e("delete_time", "getPlugDeviceListInfo用时：" + (System.currentTimeMillis() - VelravikApplication.getInstance().pendingTime));
        VelravikApplication.getInstance().pendingTime = System.currentTimeMillis();
        task.checkOwnerAndDelete();
    }
}
