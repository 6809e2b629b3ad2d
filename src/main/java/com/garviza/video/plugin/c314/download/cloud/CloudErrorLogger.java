/*
 * Error callback for requestNextItems. It only logs the throwable, so a failed follow-up request
 * ends the chain with no listener report.
 */
package com.garviza.video.plugin.c314.download.cloud;

import com.garviza.foundation.logger.Log;

class CloudErrorLogger implements rx.functions.Action1<Throwable> {
    final CloudDownloader downloader;

    CloudErrorLogger(CloudDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void call(Throwable throwable) {

        Log.e("DownCloudHelper", "th", throwable);
    }
}
