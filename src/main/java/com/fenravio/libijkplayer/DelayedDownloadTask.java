/*
 * Starts one clip download for a ClipsRecorder after a 100 ms pause. It takes the URL from
 * owner.frames at index and passes a DownloadProgressCallback that reaches the recorder back
 * through this task.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.download2.DownloadStorage;

class DelayedDownloadTask implements Runnable {

    final ClipsRecorder owner;
    final int index;

    DelayedDownloadTask(ClipsRecorder owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Log.w("hyh", "begin dowmLoad =" + owner.frames.get(index).getDownLoadUrl());

        DownloadStorage.init(ClipsRecorder.context).download(owner.frames.get(index).getDownLoadUrl(), new DownloadProgressCallback(this));
    }
}
