/*
 * Splits a file of known size into THREAD_COUNT contiguous byte ranges and downloads each on its
 * own pool thread with DownloadSegmentRunnable, all writing into the same cache file. Each segment
 * reports to a SegmentCompletionListener that counts finished segments in completedSegments.
 */
package com.fenravio.libijkplayer.download2;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MultiThreadDownloader {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Always between 2 and 4: 8 processors give 4, 3 give 2, and 1 or 2 give 2.
     */
    public static final int THREAD_COUNT = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private ExecutorService executor;

    private String url;
    private long fileSize;
    DownloadCallback callback;
    volatile int completedSegments;

    public MultiThreadDownloader(String url, long fileSize, DownloadCallback callback) {
        this.url = url;
        this.fileSize = fileSize;
        this.callback = callback;
    }

    public void startDownload() {
        Log.w("hyh", "THREAD_SIZE = " + THREAD_COUNT);
        for (int i = 0; i < THREAD_COUNT; i++) {
            // For example, fileSize 10 with 3 threads gives partSize 3 and ranges 0-2, 3-5 and
            // 6-9, so the last range absorbs the remainder.
            long partSize = fileSize / THREAD_COUNT;
            long start = partSize * i;
            long end;
            if (i == THREAD_COUNT - 1) {
                end = fileSize - 1;
            } else {
                end = start + partSize - 1;
            }
            DownloadSegmentRunnable downloadRunnable = new DownloadSegmentRunnable(url, i, start, end,
                    new SegmentCompletionListener(this));
            getExecutor().execute(downloadRunnable);

        }
    }

    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            // With no core threads and no queue, each submission needs a free thread; idle threads
            // exit after 30 seconds.
            executor = new ThreadPoolExecutor(0, THREAD_COUNT, 30L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
        }
        return executor;
    }

}
