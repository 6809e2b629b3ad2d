/*
 * Success handler for a device CVR info request that hands the result to the application singleton
 * through setCvrsResult.
 */
package com.garviza.video.plugin.specialvideo;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.VelravikApplication;

import com.velravik.sdk.platform.result.cloud.GetCVRsInfoResult;

import rx.functions.Action1;

class CvrsResultAction implements Action1<GetCVRsInfoResult> {
    final PushMsgPlayTask task;

    CvrsResultAction(PushMsgPlayTask task) {
        this.task = task;
    }

    /**
     * Annotated for API 23 and up, so callers must only invoke it on such devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void call(GetCVRsInfoResult getCVRsInfoResult) {
        VelravikApplication.getInstance().setCvrsResult(getCVRsInfoResult);
    }
}
