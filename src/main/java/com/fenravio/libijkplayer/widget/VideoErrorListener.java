package com.fenravio.libijkplayer.widget;

import com.garviza.foundation.logger.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Logs IjkPlayer errors with their what and extra codes.
 */
class VideoErrorListener implements IMediaPlayer.OnErrorListener {
    final VideoPlayer player;

    VideoErrorListener(VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Returning false reports the error as not handled, and no player state is changed here.
        Log.e("VideoPlayer", "onError what=" + what + ",extra=" + extra);
        return false;
    }
}
