/*
 * Continues the delete chain after an access token is issued. It keeps the cloud token on the
 * task, logs the step time and starts the correct-ID request.
 */
package com.zendanor.video.remote.task;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;

import rx.functions.Action1;

class AccessTokenSuccessCallback implements Action1<ProduceAccessTokenResult> {
    final RemoteDeleteDeviceTask task;

    AccessTokenSuccessCallback(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void call(ProduceAccessTokenResult response) {
        // This must be set before requestHilinkCorrectId runs, because the later plug-info request
        // builds its auth data from this token.
        task.cloudToken = response.getTrd_cloud_token();
        task.reportStatus("produceAccessToken, success");
        Log.d("RemoteDeleteDeviceTask", "produceAccessToken, success");
        Log.e("delete_time", "produceAccessToken用时：" + (System.currentTimeMillis() - VelravikApplication.getInstance().pendingTime));
        VelravikApplication.getInstance().pendingTime = System.currentTimeMillis();
        task.requestHilinkCorrectId();
    }
}
