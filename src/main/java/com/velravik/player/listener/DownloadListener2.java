/*
 * Reports download progress as an int and the final DownLoadResult.
 */
package com.velravik.player.listener;

import com.velravik.video.constant.DownLoadResult;

public interface DownloadListener2 {
    void onProgressChange(int progress);
    void onDownFinish(DownLoadResult result);
}
