/*
 * Holds one shared MediaMetadataRetriever that reads frames and the duration from a video file.
 * setDataSource must run before getFrameAt returns a frame. Each call releases the previous
 * retriever and opens the new file.
 */
package com.fenravio.libijkplayer.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class VideoFrameExtractor {
    private static VideoFrameExtractor instance;
    private MediaMetadataRetriever retriever;

    private String duration;

    private VideoFrameExtractor() {
        retriever = null;
    }

    public static VideoFrameExtractor getInstance() {
        if (instance == null) {
            instance = new VideoFrameExtractor();
        }
        return instance;
    }

    public void setDataSource(String mp4FilePath) {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        retriever = new MediaMetadataRetriever();
        // The duration is stored as text in milliseconds, or null when the file has no duration
        // entry.
        retriever.setDataSource(mp4FilePath, new HashMap<String, String>());
        duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public Bitmap getFrameAt(long ms) {
        if (retriever == null) {
            return null;
        }
        // The retriever expects microseconds, so 1500 ms becomes 1,500,000. OPTION_CLOSEST returns
        // the frame nearest that time rather than the nearest sync frame, which takes longer to
        // decode.
        Bitmap bmp = retriever.getFrameAtTime(ms * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        if (null != bmp) {
            return bmp;
        }
        return null;
    }

    public String getDuration() {
        return duration;
    }
}
