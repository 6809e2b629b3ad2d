/*
 * Timer task for DownCloudTask that adds one to its timeoutCount on each run and, at 10, reports
 * DOWN_TIMEOUT and cancels itself.
 */
package com.garviza.video.plugin.c314.download.cloud;

import com.garviza.foundation.logger.Log;
import com.velravik.video.constant.DownLoadResult;

import java.util.TimerTask;

class DownloadTimeoutTask extends TimerTask {
    final DownCloudTask task;

    DownloadTimeoutTask(DownCloudTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Log.d("DownCloudTask", "run(): isCancelDownload = " + task.isCancelDownload);
        // A cancelled task stops its whole timer, but this run still counts the tick.
        if (task.isCancelDownload) {
            task.timer.cancel();
        }
        task.timeoutCount++;
        if (task.timeoutCount >= 10) {
            task.listener.onDownFinish(DownLoadResult.DOWN_TIMEOUT);
            cancel();
        }
    }
}
