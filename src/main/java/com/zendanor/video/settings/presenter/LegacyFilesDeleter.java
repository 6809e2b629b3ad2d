/*
 * Deletes a device's locally stored media when subscribed, then emits the device id so
 * SettingPresenterImpl can go on to clear the device's server-side data. Images, recordings and
 * message videos are scanned into one map, and the files of each entry are deleted. The whole
 * per-device directory is removed last.
 */
package com.zendanor.video.settings.presenter;

import app.VelravikApplication;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.localfile.DeviceStorageInfo;
import com.zendanor.video.localfile.MediaFiles;
import com.zendanor.video.util.FileUtils;

import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

class LegacyFilesDeleter implements Observable.OnSubscribe<String> {
    final SettingPresenterImpl presenter;
    final String deviceId;

    LegacyFilesDeleter(SettingPresenterImpl presenter, String deviceId) {
        this.presenter = presenter;
        this.deviceId = deviceId;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        DeviceStorageInfo localFileManager = VelravikApplication.getInstance().getLocalFileManager();
        // Without a local file manager nothing is deleted, but the device id is still emitted
        // below, so the clearing chain continues.
        if (localFileManager != null) {
            File imageDir = FileUtils.getImageDir(VelravikApplication.getInstance().getSerialNumber());
            File recordDir = FileUtils.getRecordDir(VelravikApplication.getInstance().getSerialNumber());
            File msgVideoDir = FilePathUtil.getMsgVideoDir(VelravikApplication.getInstance(), localFileManager.getDeviceId());
            Log.d("SettingPresenterImpl", "start delete Legacy Files");
            // scanMedia creates the map and the two scanMediaInto calls add to it, so the one loop
            // below handles all three directories.
            TreeMap<String, List<Media>> mediaMap = MediaFiles.scanMedia(imageDir, MediaType.IMAGE);
            MediaFiles.scanMediaInto(recordDir, mediaMap, MediaType.RECORD);
            MediaFiles.scanMediaInto(msgVideoDir, mediaMap, MediaType.RECORD);
            for (String key : mediaMap.keySet()) {
                List<Media> list = mediaMap.get(key);
                if (list != null && list.size() > 0) {
                    for (Media media : list) {
                        if (media.getMediaType() == MediaType.IMAGE) {
                            FileUtils.deleteFile(media.getUri().getPath());
                        } else {
                            // Recordings also have a video file next to the thumbnail.
                            FileUtils.deleteFile(media.getUri().getPath());
                            // resolveMediaPath turns the thumbnail path into the recording path,
                            // by a direct name swap for legacy media or through FilePathUtil
                            // otherwise.
                            FileUtils.deleteFile(this.presenter.resolveMediaPath(media));
                        }
                    }
                }
            }
            Log.d("SettingPresenterImpl", "start delete DCIM files");
            FilePathUtil.deleteDirectory(FilePathUtil.getDeviceDir(VelravikApplication.getInstance().getApplicationContext(), localFileManager.getDeviceId()));
        }
        // Only onNext is sent, and the presenter's success handler passes this value to
        // requestClearDeviceData.
        subscriber.onNext(this.deviceId);
    }
}
