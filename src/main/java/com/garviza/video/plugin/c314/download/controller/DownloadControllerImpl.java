/*
 * Starts and ends downloads for one device, choosing between device SD-card transfer and cloud
 * transfer. Each start method records the kind of download in type, and cancel reads it to pick
 * the matching teardown. SD transfers go to the device command layer with a computed local file
 * path. Cloud time-range and alarm-clip transfers each create a fresh cloud downloader, which
 * cancel uses. A start that finds no storage or an existing file returns early with a result code.
 */
package com.garviza.video.plugin.c314.download.controller;

import app.VelravikApplication;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.download.cloud.CloudDownloader;
import com.garviza.video.plugin.c314.download.type.DownloadType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.download.DownloadHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class DownloadControllerImpl implements DownloadController {
    private static final String TAG = "DownloadModelImpl_download";
    private final String deviceId;
    /**
     * Replaced on each cloud or clip start, so cancel reaches only the most recent cloud transfer.
     */
    private CloudDownloader cloudDownloader;
    /**
     * Null until a download starts; SD starts reset it to null when they return early.
     */
    private DownloadType type;

    public DownloadControllerImpl(String deviceId){
        this.deviceId = deviceId;
    }

    @Override
    public DownloadType getType() {
        return type;
    }
    @Override
    public void stop() {
        Log.d(TAG, "stopDownSD()");
        // Ends the SD path only; unlike cancel it leaves type and any cloud transfer untouched.
        DownloadHelper.getInstance().unregisterVideo();
        DeviceCommands.stopDownload(deviceId);
    }

    @Override
    public void cancel() {
        Log.d(TAG, "cancelDownload()");
        if (type!= null){
            Log.d(TAG, "cancelDownload(),type = " + type);
            switch (type) {
                case downSD:
                case downSDCilps:
                    DownloadHelper.getInstance().cancelDownload();
                    DeviceCommands.stopDownload(deviceId);
                    break;
                case downCloud:
                case downCilps:
                    if (cloudDownloader != null){
                        cloudDownloader.cancel();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    // SD卡下载
    @Override
    public DownLoadResult downloadSd(long timestampStart, long timestampEnd,DownloadType stype, DownloadListener downloadListener) {
        this.type = stype;
        String ownerNnumber = null;
        // The owner number stays null when the file manager or its value is missing, and is passed
        // on as null.
        if (VelravikApplication.getInstance().getLocalFileManager() != null
                && VelravikApplication.getInstance().getLocalFileManager().getOwnerNumber() != null) {
            ownerNnumber = VelravikApplication.getInstance().getLocalFileManager().getOwnerNumber();
        }
        DownLoadResult result = DownLoadResult.DOWN_PREPARE;
        String fileName = "_sd_";
        if (type== DownloadType.downSDCilps ){
            fileName = fileName + "clips_";
            result = DownLoadResult.DOWN_STARTING_CLIPS;
        }
        String filePath = FilePathUtil.getClipFilePath("",timestampStart,1, ".mp4",
                VelravikApplication.getInstance().getContext(), ownerNnumber,fileName);
        // A null path means no usable storage, and an empty path means the file exists. Both clear
        // type, so a later cancel does nothing.
        if (filePath == null) {
            type = null;
            return DownLoadResult.DOWN_NO_STORAGE;
        }
        if (filePath.equals("")){
            Log.w(TAG, "消息已经下载过了！！");
            type = null;
            return DownLoadResult.CLIPS_HAD_DOWN;
        }
        DeviceCommands.startDownload(deviceId, filePath, timestampStart, timestampEnd, downloadListener);
        return result;
    }

    @Override
    public void downloadCloud(long timestampStart, long timestampEnd, DownloadListener downloadListener) {
        Log.i(TAG, "downloadCloudAllDay timestampStart =" + timestampStart + ",timestampEnd + " + timestampEnd);
        type = DownloadType.downCloud;
        cloudDownloader = new CloudDownloader(downloadListener);
        cloudDownloader.startTimeRangeDownload(timestampStart, timestampEnd,deviceId);
    }

    @Override
    public DownLoadResult downloadClips(PushMsg pushMsg, DownloadListener downloadListener) {
        //-------跳过已下载过的消息
        Log.d(TAG, "downloadCloudClips,pushMsg create time = " + pushMsg.getCreateTime());
        File file = FilePathUtil.getMsgVideoDir(VelravikApplication.getInstance().getContext(), VelravikApplication.getInstance().getLocalFileManager().getOwnerNumber());
        if (file == null) {
            return DownLoadResult.DOWN_NO_STORAGE;
        }
        if (file.exists()){
            // requireNonNull throws if listFiles returns null, which happens when the path is not
            // a readable directory.
            List<File> files = Arrays.asList(Objects.requireNonNull(file.listFiles()));
            if (files.size() != 0){
                for (File file1 : files) {
                    // The duplicate check matches on a substring: a create time of 12345 matches
                    // any file whose name contains "12345".
                    if (file1.getName().contains("" +pushMsg.getCreateTime())){
                        return DownLoadResult.CLIPS_HAD_DOWN;
                    }
                }
            }
        }
        // Set only after the duplicate check, so a CLIPS_HAD_DOWN return leaves the previous type
        // unchanged.
        type = DownloadType.downCilps;
        cloudDownloader = new CloudDownloader(downloadListener);
        cloudDownloader.startAlarmDownload(pushMsg,deviceId);
        return DownLoadResult.DOWN_STARTING_CLIPS;
    }
}
