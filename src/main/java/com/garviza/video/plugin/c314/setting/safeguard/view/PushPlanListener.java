package com.garviza.video.plugin.c314.setting.safeguard.view;

/**
 * Results of reading and writing the least time, in seconds, between two pushed alarms.
 */
public interface PushPlanListener {
    void onGetPushDuration(int duration);

    /** A new duration was not saved: back to the last one read or saved. */
    void onPushDurationReset(int duration);

    void onSetPushTimerFailed(String message);

    void onGetPushTimerFailed(String message);
}
