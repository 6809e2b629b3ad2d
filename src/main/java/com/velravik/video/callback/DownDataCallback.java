package com.velravik.video.callback;

/**
 * Told when a record download has passed its end time, so the stop command can be sent.
 */
public interface DownDataCallback {

    void toSendDownCmd(int code);
}
