/*
 * Fetches signed segment URLs for cloud recordings and runs a DownCloudTask thread to download
 * them. startTimeRangeDownload asks for tokens from the start time; CloudTokenHandler and then
 * CloudTokenRetryHandler add to urls and totalSize until a segment ends past timestampEnd, and
 * then call startDownload. startAlarmDownload gets the whole list through MsgTokenFilter and
 * MsgTokenHandler instead. The package-private fields are the state that those handlers and
 * DownTimeoutTask share.
 */
package com.garviza.video.plugin.c314.download.cloud;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.message.download.RecordingConverter;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 云端录像下载器
 */
public class CloudDownloader {
    private static final String TAG = "DownCloudHelper";
    /**
     * Computed once per instance. The tempDir beneath it is deleted at the start of each download.
     */
    private String logDir = RecordingConverter.getStoragePath() + File.separator + "Log" + File.separator;
    private String tempDir = logDir + "plugin_IPC_cloud" + File.separator + "tempMsgFile" + File.separator;
    int offset = 0;
    boolean hasMore = true;
    /**
     * Step counter shown while tokens load: CloudTokenHandler raises it to 5,
     * CloudTokenRetryHandler raises it to 10, and startDownload resets it to 0.
     */
    int progress = 0;
    int totalSize = 0;
    long timestampEnd;
    private long timestampStart;
    boolean cancelled = false;
    Timer timer = new Timer();
    /**
     * Ticks of DownTimeoutTask since the last CloudTokenHandler reply; above 15, the download
     * times out.
     */
    int elapsedSeconds = 0;
    DownloadListener listener;
    CloudSecurityToken cloudToken;
    List<String> urls;

    private boolean isAlarmDownload;
    private String deviceId;
    private PushMsg pushMsg;
    DownCloudTask task;


    public CloudDownloader(DownloadListener listener) {
        this.listener = listener;
        urls = new ArrayList<>();
    }

    /**
     * Stops the token timeout timer first, so transfer time is not counted as token waiting, and a
     * cancelled run stops here. A cancelled java.util.Timer accepts no new tasks, so
     * startTimeRangeDownload can only schedule on this instance before its first download starts.
     */
    public void startDownload() {
        if (timer != null) {
            timer.cancel();
        }
        if (cancelled) {
            return;
        }
        if (isAlarmDownload) {
            task = new DownCloudTask(urls, tempDir, totalSize, offset, listener, deviceId, pushMsg.getCreateTime());
        } else {
            task = new DownCloudTask(totalSize, tempDir, listener, offset, urls, deviceId);
        }
        progress = 0;
        Thread t = new Thread(task);
        t.start();
    }

    /**
     * 点播(按时间段)
     */
    public void startTimeRangeDownload(long start, long end, String deviceId) {
        this.isAlarmDownload = false;
        this.deviceId = deviceId;
        // Resets offset and cancelled for the new range, then clears tempDir before the first
        // request.
        offset = 0;
        cancelled = false;
        timestampStart = start;
        timestampEnd = end;
        FilePathUtil.deleteDirectoryByPath(tempDir);
        Log.i(TAG, "get()," + "timestampStart:" + start + ",timestampEnd" + end);
        requestSignInfo(timestampStart, 1, deviceId);
        timer.schedule(new DownTimeoutTask(this), 0, 1000);
    }

    final String stripUrlPrefix(String prefix) {
        char[] chars = prefix.toCharArray();
        int cnt = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '/' && ++cnt == 3) {
                prefix = prefix.substring(i + 1, prefix.length() - 1);
                break;
            }
        }
        return prefix;
    }

    public void startAlarmDownload(PushMsg pushMsg, String deviceId) {

        // No timeout timer is scheduled on this path. The clip length sent is getRealTimeLen()
        // times 1000.
        this.isAlarmDownload = true;
        this.pushMsg = pushMsg;
        this.deviceId = deviceId;
        FilePathUtil.deleteDirectoryByPath(tempDir);

        Log.e(TAG, "getUrl 云录像播放下载器中.. 准备获取告警短视频播放信息,/ntimeLen1 = " + pushMsg.getTimeLen() + ",timelen2 = " + pushMsg.getRealTimeLen());
        Velravik.get().getCloudService();
        CloudService.getService().
                getMsgSecurityTokens(1234, deviceId, pushMsg.getCreateTime(), 2, 0L, pushMsg.getRealTimeLen() * 1000L, true)
                .flatMap(new MsgTokenFilter(this))
                .subscribe(new MsgTokenHandler(this), new CloudErrorHandler(this));
    }

    /**
     * Asks for 5 tokens from time on channel chnno, subscribed on the io scheduler. Replies go to
     * CloudTokenHandler and errors go to CloudPlatformErrorHandler.
     */
    public void requestSignInfo(long time, int chnno, String deviceId) {
        GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        request.setNum(5);
        request.setCur_time(time);
        request.setChan_no(chnno);
        request.setDevice_id(deviceId);
        Log.d(TAG, "getCloudRecordSignInfo, dev=" + LogUtil.fuzzy(deviceId) + ", ts=" + time);
        CloudService.getService().getCloudSecurityTokens(1001, request, true).subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new CloudTokenHandler(this),
                        new CloudPlatformErrorHandler(this));

    }

    /**
     * Asks for the next segments by name rather than by time. Starting from signInfo's name, each
     * of the three names is the previous one with its trailing number raised by one. Replies go to
     * CloudTokenRetryHandler, and errors are only logged.
     */
    void requestNextItems(SignInfo signInfo, String prefix) {
        GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        request.setNum(10);
        request.setChan_no(1);
        request.setPrefix(prefix);
        request.setDevice_id(deviceId);
        List<String> items = new ArrayList<>();
        String name = signInfo.getName();
        for (int i = 0; i < 3; i++) {
            name = incrementName(name);
            items.add(name);
            Log.i(TAG, "S1 = " + name);
        }
        request.setItems(items);
        Log.i(TAG, request.toString());
        CloudService.getService().getCloudSecurityTokens(1001, request, true)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new CloudTokenRetryHandler(this, prefix),
                        new CloudErrorLogger(this));
    }

    /**
     * Sets cancelled so that the handler loops, the timeout task and startDownload stop, flags any
     * running task, and reports DOWN_CANCEL at once.
     */
    public void cancel() {
        Log.d(TAG, "cancelDown()");
        cancelled = true;
        if (task != null) {
            task.setCancelDownload(true);
        }
        if (listener != null) {
            listener.onDownFinish(DownLoadResult.DOWN_CANCEL);
        }
    }

    /**
     * Raises the last digit run of name by one and keeps its width, so "seg0099" gives "seg0100".
     * If the number would grow wider, as with "seg99", the name comes back unchanged. The replaced
     * text is cut from the end of name.
     */
    private String incrementName(String name) {
        String[] split = name.split("[^0-9]");
        String lastNum = split[split.length - 1];
        if (lastNum != null && lastNum.length() > 0) {
            int strInt = Integer.valueOf(lastNum);
            int fixLen = 0;
            int newStrLen = 0;

            StringBuffer newStr = new StringBuffer();
            newStrLen = String.valueOf(strInt + 1).length();
            String newStrSeq = String.valueOf(strInt + 1);
            fixLen = lastNum.length() - newStrLen;
            for (int j = 0; j < fixLen; j++) {
                newStr.append("0");
            }
            if (newStrLen <= lastNum.length()) {
                newStr.append(String.valueOf(newStrSeq));
            } else {
                newStr.append(lastNum);
            }

            name = name.subSequence(0, name.length() - lastNum.length()) + newStr.toString();
        }
        return name;
    }
}
