package com.fenravio.libijkplayer.widget;

import com.garviza.foundation.logger.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Logs each completed seek from the IjkPlayer and performs no other work.
 */
class SeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
    final VideoPlayer player;

    SeekCompleteListener(VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        // Completing a seek writes only this log line, and the player state is untouched.
        Log.w("VideoPlayer", "onSeekComplete ");
    }
}
