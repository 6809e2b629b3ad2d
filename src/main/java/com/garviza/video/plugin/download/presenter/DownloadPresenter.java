/*
 * Declares the download operations a video page calls: setting the network type, starting from a
 * push message or time range, cancelling, and checking progress state.
 */
package com.garviza.video.plugin.download.presenter;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.fenravio.libijkplayer.network.NetType2;

public interface DownloadPresenter {

    void setNetworkType(NetType2 networkType);

    /**
     * 报警通知跳转到视频页面，下载录像片段，或者通过拖动时间轴进行下载
     *
     * @param pageType 0：来自报警图片页面
     *                   1：来自回放页面
     */
    void downloadByPushMsg(int pageType, PushMsg pushMsg, boolean isOnlyAlarm);

    public void downloadTimeRange(int pageType, long startTime, long endTime);

    void cancelDownload2();

    boolean isDownloading2();
}
