/*
 * Callbacks for cloud playback errors and end, played time in milliseconds, download info, and
 * download failures.
 */
package com.fenravio.libijkplayer.listener;

import com.velravik.sdk.platform.entity.cloud.SignInfo;

import java.util.List;

public interface CloudPlaybackListener {

    void onPlaybackError();

    void onPlaybackEnd();

    void onMillisecondTimeChanged(long millisecondsPlayed);

    void onDownFileNull();

    void onDownLoadInfo(List<SignInfo> downLoadInfo);

    void onDownloadError(Exception e);
}
