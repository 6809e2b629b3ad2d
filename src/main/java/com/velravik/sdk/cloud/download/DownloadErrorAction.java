/*
 * Error handler for a download subscription. It releases one latch count first, then passes the
 * error message, wrapped in a new Exception, to the helper's listener if one is set.
 */
package com.velravik.sdk.cloud.download;

import com.garviza.foundation.logger.Log;

import java.util.concurrent.CountDownLatch;

class DownloadErrorAction implements rx.functions.Action1<Throwable> {
    CloudRecordDownloadHelper helper;
    CountDownLatch latch;

    DownloadErrorAction(CloudRecordDownloadHelper helper, CountDownLatch latch) {
        this.helper = helper;
        this.latch = latch;
    }

    @Override
    public void call(Throwable e) {
        // Counting down before the listener call releases a waiting thread even if the listener
        // throws.
        latch.countDown();
        if (helper.downloadListener != null) {
            Log.w("CloudRecordDownloadHelper", "onDownloadError 122222="+e.getMessage());
            helper.downloadListener.onDownloadError(new Exception(e.getMessage()));
        }
    }
}
