/*
 * MediaPlayer completion callback that reports END for its target. The controller's player
 * listener must be set before playback finishes.
 */
package com.velravik.player.controller;

import android.media.MediaPlayer;

import com.velravik.player.listener.PlayState;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoController controller;
    final PlayTarget target;

    PlayerCompletionListener(VideoController controller, PlayTarget target) {
        this.controller = controller;
        this.target = target;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        controller.playerListener.onVideoStateChanged(target, PlayState.END);
    }
}
