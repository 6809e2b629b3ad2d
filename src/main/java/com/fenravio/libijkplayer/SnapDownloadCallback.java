/*
 * Receives the result of one snapshot download started by DownloadTask. A finished file is decoded
 * through the task's ClipThumbnailUtils while holding its lock, first with decodeSnapshot and then
 * with decodeUntilDone. A download error reports onFailure to the static
 * ClipThumbnailUtils.listener.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.cmd.snap.DecodedSnapInfo;
import com.fenravio.libijkplayer.download2.DownloadCallback;

import java.io.File;
import java.io.IOException;

class SnapDownloadCallback implements DownloadCallback {
    final DownloadTask task;

    SnapDownloadCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(File file) {
        Log.w("dbg", "下载加密图片 success=" + file.getPath());
        // decode the downloaded snapshot while holding the downloader's lock
        synchronized (task.downloader.lock) {
            DecodedSnapInfo decodedSnapInfo = task.downloader.decodeSnapshot(file.getAbsolutePath());
            Log.w("dbg", "info=" + decodedSnapInfo.toString());
            task.downloader.decodeUntilDone(decodedSnapInfo, file);
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onError(IOException e) {
        // Only the failure is reported; the IOException itself is neither logged nor passed on.
        Log.w("dbg", "下载onFailure");
        if (ClipThumbnailUtils.listener != null) {
            ClipThumbnailUtils.listener.onFailure();
        }
    }
}
