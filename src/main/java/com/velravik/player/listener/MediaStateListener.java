package com.velravik.player.listener;

import com.velravik.player.controller.PlayTarget;

/**
 * States of a window's streams. Every method has a default: the video, talk and capture
 * states hand on to onPlayerState, onTalkStateChange and onCaptureStateChanged, the names a
 * screen may implement instead.
 */
public interface MediaStateListener {

    default void onVideoStateChanged(PlayTarget target, PlayState state) {
        onPlayerState(target, state);
    }

    default void onAudioStateChanged(PlayTarget target, PlayState state) {
    }

    default void onTalkStateChanged(PlayTarget target, PlayState state) {
        onTalkStateChange(target, state);
    }

    default void onMediaStateChanged(PlayTarget target, PlayState state) {
        onCaptureStateChanged(target, state);
    }

    default void onPlayStateChanged(PlayTarget target, PlayState state) {
    }

    default void onPlayStateInit(PlayTarget target, PlayState state) {
    }

    default void onPlayStateUpdate(PlayTarget target, PlayState state) {
    }

    default void onMediaStateDispatch(PlayTarget target, PlayState state) {
    }

    default void onPlayerState(PlayTarget target, PlayState state) {
    }

    /**
     * The video state, as the controllers set it.
     */
    default void setState(PlayTarget target, PlayState state) {
        onVideoStateChanged(target, state);
    }

    default void postState(PlayTarget target, PlayState state) {
        onVideoStateChanged(target, state);
    }

    default void updateState(PlayTarget target, PlayState state) {
        onVideoStateChanged(target, state);
    }

    default void onTalkStateChange(PlayTarget target, PlayState state) {
    }

    default void onCaptureStateChanged(PlayTarget target, PlayState state) {
    }
}
