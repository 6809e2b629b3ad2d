/*
 * Starts video downloads for one device through a DownloadController and reports outcomes to a
 * DownloadListener2 view. Each entry point checks storage first, sets the downloading flag, and
 * calls the controller with one shared DownloadCallback. It then passes the immediate result to
 * the view, and later results arrive through that callback. When an SD range download returns
 * DOWN_PREPARE, a DownloadTimeoutTask runs every second on this presenter's Timer. It reports
 * DOWN_TIMEOUT unless the callback or cancelDownload2 cancels it first.
 */
package com.garviza.video.plugin.download.presenter;

import android.content.Context;
import android.os.StatFs;
import android.text.format.Formatter;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.download.type.DownloadType;
import com.garviza.video.plugin.c314.download.controller.DownloadController;
import com.garviza.video.plugin.c314.download.controller.DownloadControllerImpl;
import com.garviza.video.plugin.c314.download.listener.DownloadListener2;
import com.garviza.video.plugin.c314.zip.StorageUtil;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;
import com.fenravio.libijkplayer.network.NetType2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 从报警图片页面点击下载视频、或者时是在回放页面通过拖动时间轴点击下载
 */
public class DownloadPresenterImpl implements DownloadPresenter {

    private static final String TAG = "DownloadPresenterImpl";

    /**
     * Overwritten by every constructor call, so getInstance returns the most recently built
     * presenter, or null before any.
     */
    private static DownloadPresenterImpl instance;


    private DownloadListener downloadListener = new DownloadCallback(this);

    // 来自报警图片页面的下载
    public static final int PAGE_TYPE_ALARM = 0x00;
    // 来自时间轴页面的下载
    public static final int PAGE_TYPE_PLAYBACK = 0x01;
    private NetType2 networkType;

    /**
     * These package-visible fields are shared with DownloadCallback and DownloadTimeoutTask, which
     * read and write them directly.
     */
    boolean downloading;
    final DownloadListener2 view;
    final DownloadController downloader;
    Timer timer;
    TimerTask timeoutTask;
    /**
     * Counts timeout ticks; zeroed when a range download prepares and when the callback sees a
     * command or error result.
     */
    int timeoutCount = 0;

    public DownloadPresenterImpl(DownloadListener2 view, String devId) {
        this.view = view;
        downloader = new DownloadControllerImpl(devId);
        instance = this;
        // java.util.Timer runs its tasks on its own background thread, so the timeout task calls
        // the view off the caller's thread.
        timer = new Timer();
    }

    @Override
    public void cancelDownload2() {
        // Returns early when nothing is running, so a repeated cancel does not reach the
        // controller again.
        if (!downloading) {
            return;
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }

        Log.d(TAG, "cancelDownload()");
        downloading = false;
        if (null != downloader) {
            downloader.cancel();
        }
    }

    @Override
    public boolean isDownloading2() {
        Log.d(TAG, "isDownloading()," + downloading);
        return downloading;
    }

    public static DownloadPresenterImpl getInstance() {
        return instance;
    }

    @Override
    public void downloadByPushMsg(int pageType, PushMsg pushMsg, boolean isOnlyAlarm) {
        Log.d(TAG, "onClickDownEntrance(),pageType = " + pageType + ",isOnlyAlarm = " + isOnlyAlarm);
        // 存储空间不足，还未下载就报错
        boolean isStorageLow = StorageUtil.isStorageLow();

        if (isStorageLow) {
            Log.e(TAG, "存储空间不足！！");
            if (null != view) {
                view.onResult(DownLoadResult.DOWN_NO_STORAGE);
                return;
            }
        }

        if (null != pushMsg) { // 有视频消息
            DownLoadResult result = null;
            // Set before the controller call so the flag already reads true while the request is
            // issued.
            downloading = true;
            if (pageType == PAGE_TYPE_PLAYBACK) { // 回放页面，用户主动下载
                // 拖动进度条回放
                result = downloader.downloadSd(pushMsg.getCreateTime(), pushMsg.getCreateTime() + pushMsg.getTimeLen(), DownloadType.downSDCilps, downloadListener);
            } else if (pageType == PAGE_TYPE_ALARM) {// 报警通知消息中下载录像片段
                result = downloader.downloadClips(pushMsg, downloadListener);
            }

            // 没有结果时不通知
            if (null == result) {
                return;
            }

            // 未开始下载片段时重置下载状态
            if (result.getCode() != DownLoadResult.DOWN_STARTING_CLIPS.getCode()) {
                downloading = false;
            }
            view.onResult(result);
        } else { // 没有视频消息
            // Without a message, only alarm-only requests from the alarm page report
            // NO_MSG_FOR_ALARM; any other combination, e.g. pageType 1 with isOnlyAlarm true,
            // calls onStart.
            if (isOnlyAlarm && pageType == PAGE_TYPE_ALARM) { // 来自报警消息
                view.onResult(DownLoadResult.NO_MSG_FOR_ALARM);
                return;
            } else {
                view.onStart();
            }

        }
    }

    @Override
    public void downloadTimeRange(int pageType, long start, long end) {

        // 存储空间不足，还未下载就报错
        boolean isStorageLow = StorageUtil.isStorageLow();

        if (isStorageLow) {
            Log.e(TAG, "存储空间不足！！");
            if (null != view) {
                view.onResult(DownLoadResult.DOWN_NO_STORAGE);
                return;
            }
        }

        // The 4G warning does not return, so the download still proceeds and the view may receive
        // two results in a row.
        if (networkType != null && networkType == NetType2.NET_4G) {
            if (null != view) {
                view.onResult(DownLoadResult.DOWN_WITH_TRAFFIC);
            }
        }

        // 到这里开始就算是开始下载了
        downloading = true;
        if (pageType == PAGE_TYPE_PLAYBACK) {
            // 拖动进度条回放
            DownLoadResult result = downloader.downloadSd(start, end, DownloadType.downSD, downloadListener);
            // Only DOWN_PREPARE arms the timeout; with a 1000 ms period, no delay and a limit of
            // 10, DOWN_TIMEOUT fires on the eleventh tick, about ten seconds later.
            if (DownLoadResult.DOWN_PREPARE == result) {
                timeoutCount = 0;
                if (timeoutTask != null) {
                    timeoutTask.cancel();
                }
                // A fresh task is needed because a cancelled TimerTask cannot be scheduled again.
                timeoutTask = new DownloadTimeoutTask(this);
                timer.schedule(timeoutTask, 0, 1000);
            }
            view.onResult(result);
        } else if (pageType == PAGE_TYPE_ALARM) {
            // 云录像下载
            if (downloader != null) {
                // No result from this call goes to the view here and no timeout is armed; outcomes
                // arrive only through downloadListener.
                downloader.downloadCloud(start, end, downloadListener);
            }
        }
    }

    @Override
    public void setNetworkType(NetType2 networkType) {
        this.networkType = networkType;
    }

    /**
     * 获取缓存目录所在存储分区的总大小文本
     */
    public String getCacheSizeText(Context context) {
        StatFs statFs = new StatFs(context.getCacheDir().getAbsolutePath());
        // Block size times block count is the partition's total capacity, e.g. 4096 × 1,000,000 =
        // 4,096,000,000 bytes, formatted into a size string.
        return Formatter.formatFileSize(context, statFs.getBlockSizeLong() * statFs.getBlockCountLong());
    }

}
