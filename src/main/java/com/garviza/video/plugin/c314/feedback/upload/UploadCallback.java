/*
 * Receives the OssHelper upload outcome. On success it calls the task's UploadListener.onFinish
 * and posts the success toast through the task's main-thread handler. In both outcomes it deletes
 * the report archive and staging folder, and a failure does not call the listener.
 */
package com.garviza.video.plugin.c314.feedback.upload;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.oss.OssHelper;

class UploadCallback implements OssHelper.ResultCallback {

    final UploadInfoCallback owner;

    UploadCallback(UploadInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean isSuccess) {
        Log.d("UploadTask", "isSuccess：" + isSuccess);
        if (isSuccess) {
            owner.owner.callback.onFinish();
            owner.owner.mainHandler.post(new ToastRunnable(this));
        }

        owner.owner.cleanUp();
    }
}
