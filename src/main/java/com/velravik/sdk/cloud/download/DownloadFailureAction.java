/*
 * Logs the throwable, releases one latch count and passes the message to the helper's download
 * listener as a new Exception. The original exception type and stack trace are not carried over.
 */
package com.velravik.sdk.cloud.download;

import com.garviza.foundation.logger.Log;

import java.util.concurrent.CountDownLatch;

class DownloadFailureAction implements rx.functions.Action1<Throwable> {
    CloudRecordDownloadHelper helper;
    CountDownLatch latch;

    DownloadFailureAction(CloudRecordDownloadHelper helper, CountDownLatch latch) {
        this.helper = helper;
        this.latch = latch;
    }

    @Override
    public void call(Throwable throwable) {
        Log.w("CloudRecordDownloadHelper", "hyh 222 info.hrowable throwable  :" + throwable.toString());
        latch.countDown();
        if (helper.downloadListener != null) {
            helper.downloadListener.onDownloadError(new Exception(throwable.getMessage()));
        }
    }
}
