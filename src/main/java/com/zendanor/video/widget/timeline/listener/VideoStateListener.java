package com.zendanor.video.widget.timeline.listener;

/**
 * Tells the timeline that the video started or stopped.
 */
public interface VideoStateListener {
    void onVideoStart();

    void onVideoStop();
}
