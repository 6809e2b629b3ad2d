package com.velravik.video.constant;

/**
 * What a raw stream is used for: live view, SD-card playback, cloud playback, or conversion of
 * a clip into an MP4 file.
 */
public enum Category {
    LIVE_VIDEO,
    SDCARD_VIDEO,
    CLOUD_VIDEO,
    MP4_TRANS
}
