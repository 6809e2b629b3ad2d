/*
 * MediaPlayer error callback that turns a playback error into a player state for one target.
 */
package com.velravik.player.controller;

import android.media.MediaPlayer;

import com.velravik.player.listener.PlayState;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final VideoController controller;
    final PlayTarget target;

    PlayerErrorListener(VideoController controller, PlayTarget target) {
        this.controller = controller;
        this.target = target;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Only the extra code is checked. MEDIA_ERROR_TIMED_OUT gives TIME_OUT, and any other
        // extra gives OTHER_ERROR, whatever the what code is.
        if (extra != MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            controller.playerListener.onVideoStateChanged(target, PlayState.OTHER_ERROR);
        } else {
            controller.playerListener.onVideoStateChanged(target, PlayState.TIME_OUT);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
