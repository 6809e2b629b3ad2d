/*
 * Watchdog that the video task's timer runs once a second to end a download that never gets its
 * first frame. The writer sets owner.startTime to 0 when it starts, and the next run then cancels
 * the timer. Until then, once more than 10 s have passed since construction, it reports
 * DOWN_TIMEOUT once and stops the task.
 */
package com.fenravio.libijkplayer.download;

import com.garviza.foundation.logger.Log;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;

import java.util.TimerTask;

class DownloadTimeoutTask extends TimerTask {

    final VideoDownloadTask owner;
    final DownloadListener listener;

    DownloadTimeoutTask(VideoDownloadTask videoDownloadTask, DownloadListener downloadListener) {
        this.owner = videoDownloadTask;
        this.listener = downloadListener;
    }

    @Override
    public void run() {
        if (owner.startTime == 0) {
            owner.timer.cancel();
        } else if (System.currentTimeMillis() - owner.startTime > 10 * 1000) {
            Log.e("SDDownVideoTask_download", "download timeout!! 零数据超时");
            if (!owner.stopped) {
                listener.onDownFinish(DownLoadResult.DOWN_TIMEOUT);
                owner.stopped = true;
                owner.timer.cancel();
            }
        }

    }
}
