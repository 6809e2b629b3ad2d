/*
 * Downloads one byte range of a URL into its own place in the shared cache file, so several
 * instances can fill one file in parallel. run requests bytes start..end through HttpClient, seeks
 * the RandomAccessFile to start and copies the body, then reports onComplete, or onError on any
 * I/O failure. stop can be called from another thread to cut the copy short.
 */
package com.fenravio.libijkplayer.download2;

import android.util.Log;

import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DownloadSegmentRunnable implements Runnable {
    private static final int STATE_RUNNING = 1;
    private static final int STATE_STOPPED = 2;

    private String url;
    private final int threadId;
    private final long start;
    private final long end;
    private DownloadCallback callback;
    /**
     * Checked after each read, so once stop sets it the loop ends without writing the chunk it has
     * just read.
     */
    private int state = STATE_RUNNING;

    public DownloadSegmentRunnable(
            String url, int threadId, long start, long end,
            DownloadCallback callback) {
        this.url = url;
        this.threadId = threadId;
        this.start = start;
        this.end = end;
        this.callback = callback;
    }

    public void stop() {
        state = STATE_STOPPED;
    }

    @Override
    public void run() {

        InputStream in = null;
        RandomAccessFile out = null;
        try {
            Response response = HttpClient.getInstance().executeRange(url, start, end);
            in = response.body().byteStream();
            File file = FileCacheManager.getInstance().getCacheFile(url);
            // "rwd" writes each content change to storage synchronously, and opening without
            // truncation keeps bytes that other segments have already written.
            out = new RandomAccessFile(file, "rwd");
            // Writing at the segment's own offset keeps the ranges apart; for example, start 4096
            // puts this segment's first byte at file offset 4096.
            out.seek(start);
            byte[] buf = new byte[16384];
            int sum;
            // a stop request ends the copy, the segment still reports its file
            while ((sum = in.read(buf)) != -1 && state != STATE_STOPPED) {
                out.write(buf, 0, sum);
            }
            callback.onComplete(file);
        } catch (IOException e) {
            Log.e("hyh", e.getMessage());
            callback.onError(e);
        } finally {
            DownloadUtils.close(in);
            DownloadUtils.close(out);
        }

    }

    @Override
    public String toString() {
        return "DownloadRunnable{" +
                "mUrl='" + url + '\'' +
                ", mThreadId=" + threadId +
                ", mStart=" + start +
                ", mEnd=" + end +
                ", mCallback=" + callback +
                '}';
    }
}
