/*
 * Process-wide entry point that starts a paired video and audio download and later cancels or
 * detaches it. startDownload builds a VideoDownloadTask and an AudioDownloadTask with the same
 * target time and directory and hands them to the SDK dispatchers, which then feed frames into
 * their onRecieve methods. The other methods act on the tasks kept from the latest start.
 */
package com.fenravio.libijkplayer.download;

import android.content.Context;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.SdkManager;
import com.velravik.video.callback.DownloadListener;

/**
 * 下载帮助类：创建视频与音频下载任务，并注册对应的音视频流回调
 *
 */
public class DownloadHelper {

    public static final String TAG = "SdDownHelper_download";

    private static volatile DownloadHelper instance;

    private VideoDownloadTask videoTask;
    private AudioDownloadTask audioTask;

    private DownloadHelper() {
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * @param context       上下文信息
     * @param outPutPath    录制视频的文件所在的路径
     * @param fileName      文件名称
     * @param targetTime    录制的时长，与帧时间戳比较
     * @param listener      下载的监听
     * @param directory     文件目录
     */
    public void startDownload(Context context, String outPutPath, String fileName, int targetTime, DownloadListener listener, String directory) {
        // Building the video task starts its no-data watchdog at once, so its 10 s limit counts
        // from here.
        videoTask = new VideoDownloadTask(context, outPutPath, targetTime, listener, directory);
        audioTask = new AudioDownloadTask(targetTime, directory);
        // 注册视频流回调
        SdkManager.get().cbDispatcher().videoDispatcher().register("down", videoTask);
        // 注册音频流回调
        SdkManager.get().cbDispatcher().audioDispatcher().setAudioDownCallback(audioTask);
    }

    /**
     * False before any startDownload; otherwise true only from the video task's first frame until
     * its writer loop ends.
     */
    public boolean isDownloading() {
        if (videoTask != null) {
            return videoTask.isRunning2();
        }
        return false;
    }

    /**
     * Only the video callback under the key "down" is removed, and the key must match the one used
     * in startDownload.
     */
    public void unregisterVideo() {
        if(videoTask == null || audioTask == null){
            return;

        }
        SdkManager.get().cbDispatcher().videoDispatcher().unregister("down", videoTask);
    }

    public void cancelDownload() {
        if(videoTask == null || audioTask == null){
            return;

        }
        Log.d(TAG, "cancelDown()");
        // cancel2 reports DOWN_CANCEL to the listener before the streams are detached.
        videoTask.cancel2();
        audioTask.stop();
        SdkManager.get().cbDispatcher().videoDispatcher().unregister("down", videoTask);
    }
}
