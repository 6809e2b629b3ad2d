/*
 * MediaPlayer prepared callback that starts playback and then reports STARTED for its target.
 */
package com.velravik.player.controller;

import android.media.MediaPlayer;

import com.velravik.player.listener.PlayState;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoController controller;
    final PlayTarget target;

    PlayerPreparedListener(VideoController controller, PlayTarget target) {
        this.controller = controller;
        this.target = target;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The player is started before the listener is told, so a listener reacting to STARTED
        // finds the player already running.
        mediaPlayer.start();
        controller.playerListener.onVideoStateChanged(target, PlayState.STARTED);
    }
}
