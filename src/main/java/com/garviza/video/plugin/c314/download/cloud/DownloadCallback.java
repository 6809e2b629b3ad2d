/*
 * Callback contract for a download: progress as downloaded and total size with a target path,
 * retries, completion, errors, and whether one is running.
 */
package com.garviza.video.plugin.c314.download.cloud;

public interface DownloadCallback {
    void onDownloadRange(long downloadedSize, long totalSize, String targetPath);

    void onDownloadComplete();

    void onDownloadError(String msg);

    boolean isDownloading();

    void onDownloadRetry(long downloadedSize, long totalSize, String targetPath);
}
