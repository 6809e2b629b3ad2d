/*
 * Pause listener for the IPC fragment's video player. Its three callbacks (paused, pause status
 * and resumed) all have empty bodies, so they take no action.
 */
package com.garviza.video.plugin.specialvideo;

import com.fenravio.libijkplayer.widget.VideoPlayer;

class PlayerStatusListener implements VideoPlayer.PauseListener {
    final IpcVideoFragment fragment;

    PlayerStatusListener(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackPaused() {
    }

    @Override
    public void onPauseStatus(int status) {
    }

    @Override
    public void onPlaybackResumed() {
    }
}
