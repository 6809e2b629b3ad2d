/*
 * Error callback for requestSignInfo. It logs whether the throwable is a PlatformApiError and
 * posts a ClipDownloadTask built with 6 on the default EventBus; the downloader's listener is not
 * told.
 */
package com.garviza.video.plugin.c314.download.cloud;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.download.task.model.ClipDownloadTask;
import com.velravik.sdk.throwable.PlatformApiError;

import org.greenrobot.eventbus.EventBus;

class CloudPlatformErrorHandler implements rx.functions.Action1<Throwable> {
    final CloudDownloader downloader;

    CloudPlatformErrorHandler(CloudDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void call(Throwable throwable) {

        Log.e("DownCloudHelper", "is platform error = " + (throwable instanceof PlatformApiError), throwable);
        EventBus.getDefault().post(new ClipDownloadTask(6));
    }
}
