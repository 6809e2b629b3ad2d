/*
 * Polls a download's cache file every 300 ms and turns its size into a percentage of the expected
 * length. It reports onProgress until the file reaches that length, then calls onComplete once.
 * Interruption restores the interrupt flag and ends polling without a final callback.
 */
package com.fenravio.libijkplayer.download2;

import java.io.File;

class FileProgressRunnable implements Runnable {
    final DownloadManager manager;
    final String url;
    final long length;
    final DownloadCallback callback;

    FileProgressRunnable(DownloadManager manager, String url, long length, DownloadCallback callback) {
        this.manager = manager;
        this.url = url;
        this.length = length;
        this.callback = callback;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(300);
                File file = FileCacheManager.getInstance().getCacheFile(url);
                // For example, 512 of 2048 bytes gives 25; the int cast truncates, so 2047 of 2048
                // reports 99.
                int current = (int) ((double) file.length() * 100 / length);
                if (current >= 100) {
                    callback.onComplete(file);
                    return;
                }
                callback.onProgress(current);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
