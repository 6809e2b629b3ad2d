package com.garviza.video.plugin.c314.message.download;

import java.io.File;

import app.VelravikApplication;

/**
 * Where downloaded recordings are kept: the camera's local file folder, with recordings named
 * after the device, the record's start time and the channel.
 */
public class RecordingConverter {
    static final String TAG = "RecordingConverter";

    /** The camera's local file folder. */
    public static String getStoragePath() {
        return VelravikApplication.getInstance().getLocalFileManager().getStoragePath();
    }

    /** e.g. <storage>/SN1_1700000000_1.mp4 */
    static String buildRecordPath(String serialNumber, long createTime, int channel, String extension) {
        return getStoragePath() + File.separator + serialNumber + "_" + createTime + "_" + channel + extension;
    }

    /** A fresh name for the conversion's temporary files. */
    static String generateTempName() {
        return "temp_" + System.currentTimeMillis();
    }
}
