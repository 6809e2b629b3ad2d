package com.velravik.sdk.cloud.callback;

/**
 * Told how a cloud record's playback goes: played time, end and error.
 */
public interface OnCloudRecordPlaybackStateListener {

    void onMillisecondTimeChanged(long timeMillis);

    void onPlaybackEnd();

    void onPlaybackError();
}
