package com.velravik.video.sdk.callback;

/**
 * Told by a renderer that no picture has arrived for a while.
 */
public interface OnFrameTimeOutListener {

    void onFrameTimeOut();
}
