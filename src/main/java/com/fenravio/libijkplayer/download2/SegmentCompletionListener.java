/*
 * Per-segment callback for a MultiThreadDownloader. It forwards every segment error to the
 * downloader's callback, calls DownloadManager.finish on error or when the last segment completes,
 * and ignores progress.
 */
package com.fenravio.libijkplayer.download2;

import java.io.File;
import java.io.IOException;

class SegmentCompletionListener implements DownloadCallback {
    final MultiThreadDownloader downloader;

    SegmentCompletionListener(MultiThreadDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onError(IOException e) {
        DownloadManager.getInstance().finish(downloader);
        downloader.callback.onError(e);
    }

    @Override
    public void onComplete(File file) {
        // The class lock makes the increment and compare atomic, so only one completing segment
        // sees the count reach THREAD_COUNT.
        synchronized (MultiThreadDownloader.class) {
            downloader.completedSegments += 1;
            if (downloader.completedSegments == MultiThreadDownloader.THREAD_COUNT) {
                DownloadManager.getInstance().finish(downloader);
            }
        }
    }

    @Override
    public void onProgress(int progress) {

    }
}
