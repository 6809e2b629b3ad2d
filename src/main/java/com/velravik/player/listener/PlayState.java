package com.velravik.player.listener;

/**
 * Life of one stream of a window: video, audio, talk, SD or cloud playback.
 */
public enum PlayState {
    IDLE,
    STARTING,
    STARTED,
    RUNNING,
    START_FAIL,
    PAUSE,
    STOPPING,
    STOPPED,
    STOP_FAIL,
    END,
    TIME_OUT,
    DIS_CONNECTED,
    TALK_ALREADY,
    OTHER_ERROR
}
