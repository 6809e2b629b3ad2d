/*
 * Starts single-request downloads: download enqueues an asynchronous GET through the shared
 * HttpClient, and HttpFileCallback writes the body to the URL's cache file and reports to the
 * caller. The lazily created singleton also keeps a fixed pool for progress polling and deques of
 * MultiThreadDownloader tasks.
 */
package com.fenravio.libijkplayer.download2;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {

    /**
     * Sized to MultiThreadDownloader.THREAD_COUNT; each polling runnable occupies one of these
     * threads until it returns.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(MultiThreadDownloader.THREAD_COUNT);

    public static DownloadManager getInstance() {
        return DownloadManager.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }

    public void download(String url, DownloadCallback callback) {
        HttpClient.getInstance()
                .newCall(url)
                .enqueue(new HttpFileCallback(this, url, callback));
    }


    private void trackProgress(String url, DownloadCallback callback, long length) {
        executor.execute(new FileProgressRunnable(this, url, length, callback));
    }

    private DownloadManager() {
    }

    private final Deque<MultiThreadDownloader> pendingTasks = new ArrayDeque<>();
    private final Deque<MultiThreadDownloader> runningTasks = new ArrayDeque<>();
    private final Deque<MultiThreadDownloader> finishedTasks = new ArrayDeque<>();

    public void finish(MultiThreadDownloader task) {
        // Removing a task that is not in the deque is a no-op.
        runningTasks.remove(task);
    }


}
