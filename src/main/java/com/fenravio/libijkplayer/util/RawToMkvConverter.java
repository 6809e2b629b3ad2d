/*
 * Combines three fixed temporary files in outputDir into one container file at a given path, using
 * the native Decoder: H.265 video, G.711 A-law audio and a timestamps file. Until init has run,
 * convertToMkv does nothing.
 */
package com.fenravio.libijkplayer.util;

import android.content.Context;

import com.garviza.foundation.logger.Log;
import com.velravik.video.jni.Decoder;

public class RawToMkvConverter {
    public static String outputDir;

    private static Decoder decoder;
    private static final String TEMP_VIDEO_SUFFIX  =  "/db_raw_to_mkv_temp.h265";
    private static final String TEMP_AUDIO_SUFFIX  = "/db_raw_to_mkv_temp.g711a";
    private static final String TEMP_TIME_SUFFIX  = "/db_raw_to_mkv_temp.timestamps";

    public static void init(Context context) {
        decoder = new Decoder(context, 4);
    }

    public static void convertToMkv(String recordPathP) {
        if (decoder != null) {
            // The inputs are always the same three file names inside outputDir. The native call's
            // result is only logged, not returned, so the caller gets no success signal.
            String TEMP_VIDEO_PATH = outputDir + TEMP_VIDEO_SUFFIX;
            String TEMP_AUDIO_PATH = outputDir + TEMP_AUDIO_SUFFIX;
            String TEMP_TIME_PATH = outputDir + TEMP_TIME_SUFFIX;
            Log.e("SDDownloadController", "TEMP_VIDEO_PATH:" + TEMP_VIDEO_SUFFIX + ","
                    + "TEMP_AUDIO_PATH:" + TEMP_AUDIO_SUFFIX +
                    "recordPathP:" + recordPathP +
                    "TEMP_TIME_PATH:" + TEMP_TIME_PATH);
            Log.d("SDDownloadController","3.filesConvernMkv writeNativeFilesToMkvOrMp4()  result =  "
                    + Decoder.filesToMkvOrMp4(TEMP_VIDEO_PATH,TEMP_AUDIO_PATH,recordPathP,TEMP_TIME_PATH ,1));
        }
    }


}
