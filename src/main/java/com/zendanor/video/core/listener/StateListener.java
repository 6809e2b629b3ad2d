package com.zendanor.video.core.listener;

import com.velravik.player.listener.PlayState;

/**
 * Play, talk, audio, capture and record states of a player.
 */
public interface StateListener {
    void onStateChanged(PlayState state, int seconds, String message);

    void onVideoState(String uniqueId, PlayState state);

    void onTalkState(PlayState state);

    void onAudioState(PlayState state);

    void onCaptureResult(PlayState state, String path);

    void onRecordResult(PlayState state, int error, String path);
}
