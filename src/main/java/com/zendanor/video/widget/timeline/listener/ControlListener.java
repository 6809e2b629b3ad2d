package com.zendanor.video.widget.timeline.listener;

/**
 * What the recording timeline tells the player: play from a position, the position moved, stop,
 * or the user went past the recorded range.
 */
public interface ControlListener {
    void onPlayVideo(long startTime, long lastTime, long endTime, boolean isPlayForward, int status, long currentTime);

    void onOutOfLimit();

    void onProgress(long time);

    void onStopVideo(long startTime, long lastTime, boolean isManual);
}
