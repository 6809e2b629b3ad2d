/*
 * MediaPlayer info callback that reports RUNNING when the first video frame is rendered.
 */
package com.velravik.player.controller;

import android.media.MediaPlayer;

import com.velravik.player.listener.PlayState;

class PlayerInfoListener implements MediaPlayer.OnInfoListener {

    final VideoController controller;
    final PlayTarget target;

    PlayerInfoListener(VideoController controller, PlayTarget target) {
        this.controller = controller;
        this.target = target;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Only MEDIA_INFO_VIDEO_RENDERING_START is consumed and returns true. Every other info
        // event returns false and reports nothing.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            controller.playerListener.onVideoStateChanged(target, PlayState.RUNNING);
            return true;
        }
        return false;
    }
}
