/*
 * Runs every 1000 ms during token requests. Once the downloader is cancelled, it stops the whole
 * timer. Otherwise it counts ticks, and past 15 without a CloudTokenHandler reply to reset the
 * count, it cancels any task, reports DOWN_TIMEOUT and marks the downloader cancelled.
 */
package com.garviza.video.plugin.c314.download.cloud;

import com.velravik.video.constant.DownLoadResult;

import java.util.TimerTask;

class DownTimeoutTask extends TimerTask {
    final CloudDownloader downloader;

    DownTimeoutTask(CloudDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        if (downloader.cancelled && downloader.timer != null) {
            downloader.timer.cancel();
            return;
        }
        downloader.elapsedSeconds++;
        if (downloader.elapsedSeconds > 15 && downloader.listener != null) {
            DownCloudTask task = downloader.task;
            if (task != null)
                task.setCancelDownload(true);
            downloader.listener.onDownFinish(DownLoadResult.DOWN_TIMEOUT);
            downloader.cancelled = true;
            cancel();
        }
    }
}
