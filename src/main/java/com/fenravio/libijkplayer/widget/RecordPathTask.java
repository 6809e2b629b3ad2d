package com.fenravio.libijkplayer.widget;

import com.garviza.foundation.file.FilePathUtil;
import com.velravik.sdk.platform.cache.DeviceCache;

/**
 * Builds a recording file name for the current device, resolves it in the gallery's thumbnail
 * location and hands that path to the player's photo capture.
 */
class RecordPathTask implements Runnable {
    final VideoPlayer player;

    RecordPathTask(VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void run() {
        // The name is made from the device's channel number with an "mp4" extension, so the device
        // must be present in DeviceCache.
        String recordFilePath = FilePathUtil
                .generateRecordingFileName(DeviceCache.getInstance().getDevice(
                        this.player.deviceId).getChannelNum(), "mp4");
        // The bare name is placed under the path for the player's galleryId before use.
        recordFilePath = FilePathUtil.getThumbnailFilePath(
                this.player.viewContext, this.player.galleryId,
                recordFilePath);
        this.player.takePhotoToPath(recordFilePath);
    }
}
