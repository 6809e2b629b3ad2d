/*
 * Collects local media for the file list as an rx Func1 that returns a TreeMap of media lists
 * keyed by string. It first scans the user's image and record directories for the current serial
 * number. It then adds the snapshot, thumbnail and message-video directories of the storage
 * folder. Every step writes into the same map.
 */
package com.zendanor.video.localfile;

import android.content.Context;

import app.VelravikApplication;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.util.FileUtils;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

class ScanFilesFunc implements rx.functions.Func1<String, TreeMap<String, List<Media>>>
{
    final FileExplore explore;

    ScanFilesFunc(FileExplore fileexplore)
    {
        explore = fileexplore;
    }

    @Override
    public TreeMap<String, List<Media>> call(String folderName)
    {
        Context context = VelravikApplication.getInstance().getApplicationContext();
        DeviceStorageInfo storageInfo = VelravikApplication.getInstance().getLocalFileManager();
        // A missing local file manager fails the call with a NullPointerException instead of
        // returning a map.
        if (storageInfo == null)
        {
            throw new NullPointerException();
        } else
        {
            // The folderName argument is not used. It is replaced by the storage info's folder
            // name before any directory is resolved.
            folderName = storageInfo.getFolderName();
            File imageDir = FileUtils.getUserImageDir(VelravikApplication.getInstance().getSerialNumber());
            File recordDir = FileUtils.getUserRecordDir(VelravikApplication.getInstance().getSerialNumber());
            Log.d("FileExplore", (new StringBuilder()).append("scanFiles, userName=").append(VelravikApplication.getInstance().getSerialNumber()).toString());
            // scanMedia creates the map from imageDir, and every later call adds to this same
            // instance, so this scan must run first.
            TreeMap<String, List<Media>> treemap = MediaFiles.scanMedia(imageDir, com.velravik.ui.MediaType.IMAGE);
            MediaFiles.scanMediaInto(recordDir, treemap, com.velravik.ui.MediaType.RECORD);
            // imageDir and recordDir are reused here for the storage folder's snapshot and
            // thumbnail directories.
            imageDir = FilePathUtil.getSnapshotDir(context, folderName);
            recordDir = FilePathUtil.getThumbnailDir(context, folderName);
            File msgVideoDir = FilePathUtil.getMsgVideoDir(context, folderName);
            MediaFiles.collectMediaInto(imageDir, treemap, com.velravik.ui.MediaType.IMAGE);
            // Thumbnails and message videos are both added as RECORD items.
            MediaFiles.collectMediaInto(recordDir, treemap, com.velravik.ui.MediaType.RECORD);
            MediaFiles.collectMediaInto(msgVideoDir, treemap, com.velravik.ui.MediaType.RECORD);
            return treemap;

        }
    }
}
