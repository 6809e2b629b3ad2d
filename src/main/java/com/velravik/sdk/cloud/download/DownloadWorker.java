/*
 * Runnable for the download thread. It runs at background priority and, unless the debug flag is
 * set, records its thread id on the helper and starts downloading. With the debug flag set it only
 * calls release.
 */
package com.velravik.sdk.cloud.download;

import android.os.Process;

import com.garviza.foundation.logger.Log;

class DownloadWorker implements Runnable {
    CloudRecordDownloadHelper helper;

    DownloadWorker(CloudRecordDownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        if (CloudRecordDownloadHelper.sDebug) {
            helper.release();
        } else {
            // The id is stored before startDownloading, so it is already set while downloading
            // runs.
            helper.downloadThreadId = Thread.currentThread().getId();
            Log.w("CloudRecordDownloadHelper", "当前的线程Id=" + helper.downloadThreadId);
            helper.startDownloading();
        }
    }
}
