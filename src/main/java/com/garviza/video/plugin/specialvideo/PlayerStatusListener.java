package com.garviza.video.plugin.specialvideo;

import com.fenravio.libijkplayer.widget.VideoPlayer;

/**
 * All three callbacks are empty, so pause and resume events from the player cause no action here.
 */
class PlayerStatusListener implements VideoPlayer.PauseListener {
    final IpcVideoFragment f;

    PlayerStatusListener(IpcVideoFragment f) {
        this.f = f;
    }

    @Override
    public void onPlaybackPaused() {
    }

    @Override
    public void onPauseStatus(int p) {
    }

    @Override
    public void onPlaybackResumed() {
    }
}
