/*
 * Receives each CloudDownloadInfo from a download stream and passes it to the helper's record
 * queue. When the stream ends, normally or with an error, it counts down the shared latch. On
 * error it also sends a broadcast whose code is built from the error.
 */
package com.velravik.sdk.cloud.download;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.cloud.model.CloudDownloadInfo;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Subscriber;

import java.util.concurrent.CountDownLatch;

class ClipDownloadSubscriber extends Subscriber<CloudDownloadInfo> {
    CloudRecordDownloadHelper helper;
    CountDownLatch latch;

    ClipDownloadSubscriber(CloudRecordDownloadHelper helper, CountDownLatch latch) {
        super();
        this.helper = helper;
        this.latch = latch;
    }

    @Override
    public void onNext(CloudDownloadInfo cloudDownloadInfo) {
        helper.enqueueRecord(cloudDownloadInfo);
    }

    @Override
    public void onCompleted() {
        latch.countDown();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CloudRecordDownloadHelper", "next : " + e.getMessage());
        // Errors that are not platform errors fall back to code 1.
        int errorCode = e instanceof PlatformApiError
                ? ((PlatformApiError) e).getPlatformErrorCode()
                : 1;
        // The code string is joined as text, not added: a platform code of 5 gives "-400015", and
        // the fallback gives "-400011".
        helper.sendErrorBroadcast(
                "plugin_event_cloud_play-" + PluginConfig.productSeries,
                1,
                "-40001" + errorCode);
        // Counting down after the broadcast lets a thread waiting on the latch go on even though
        // no clip arrived.
        latch.countDown();
    }
}
