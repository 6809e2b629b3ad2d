/*
 * Contract for starting alarm-clip, SD-card and cloud time-range downloads for one device,
 * reporting progress through a listener. getType reports the current kind of download, and stop
 * and cancel end transfers.
 */
package com.garviza.video.plugin.c314.download.controller;

import com.garviza.video.plugin.c314.download.type.DownloadType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;

public interface DownloadController {
    DownLoadResult downloadClips(PushMsg pushMsg, DownloadListener downloadListener);
    DownLoadResult downloadSd(long timestampStart,long timestampEnd,DownloadType downloadType, DownloadListener downloadListener);
    void downloadCloud(long timestampStart,long timestampEnd, DownloadListener downloadListener);
    DownloadType getType();
    void stop();
    void cancel();
}
