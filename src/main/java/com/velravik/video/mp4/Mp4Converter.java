package com.velravik.video.mp4;

import android.content.Context;

import com.velravik.video.constant.DownLoadResult;
import com.velravik.video.jni.Decoder;

/**
 * Turns a downloaded clip, left as raw video, audio and timestamp files in a folder, into one
 * video file, and tells the listener where it was saved.
 */
public class Mp4Converter {

    private static final String VIDEO_FILE = "/db_raw_to_mkv_temp.h265";
    private static final String AUDIO_FILE = "/db_raw_to_mkv_temp.g711a";
    private static final String TIMESTAMPS_FILE = "/db_raw_to_mkv_temp.timestamps";

    public interface OnSavedListener {
        void onSaved(String path);
    }

    private static OnSavedListener savedListener;
    private static String directory;

    /**
     * @param directory the folder that holds the raw files of the next conversion
     */
    public static synchronized void setOnSavedListener(Context context, OnSavedListener listener, String directory) {
        Mp4Converter.savedListener = listener;
        Mp4Converter.directory = directory;
    }

    /**
     * @return the code of DOWN_SUCCESS, or of DOWN_FAIL_COMPOSITE when nothing could be written
     */
    public static synchronized int convert(String outputPath) {
        int ret = Decoder.filesToMkvOrMp4(directory + VIDEO_FILE, directory + AUDIO_FILE, outputPath, directory + TIMESTAMPS_FILE, 1);
        if (ret != 0) {
            return DownLoadResult.DOWN_FAIL_COMPOSITE.getCode();
        }
        if (savedListener != null) {
            savedListener.onSaved(outputPath);
        }
        return DownLoadResult.DOWN_SUCCESS.getCode();
    }
}
