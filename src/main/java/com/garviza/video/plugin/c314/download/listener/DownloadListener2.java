package com.garviza.video.plugin.c314.download.listener;

import com.velravik.video.constant.DownLoadResult;

/**
 * Callbacks for one download: start, progress updates and the final result.
 */
public interface DownloadListener2 {
    /**
     * start download
     */
    void onStart();
    /**
     * Receive download result
     *
     * @param result download result
     */
    void onResult(DownLoadResult result);

    /**
     * download progress
     */
    void onProgress(int progress);
}
