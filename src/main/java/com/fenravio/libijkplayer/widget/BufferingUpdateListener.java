/*
 * Logs each buffering percentage that the IjkPlayer reports, under the "VideoPlayer" tag, and
 * changes no player state.
 */
package com.fenravio.libijkplayer.widget;

import com.garviza.foundation.logger.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class BufferingUpdateListener implements IMediaPlayer.OnBufferingUpdateListener {
    final VideoPlayer player;

    BufferingUpdateListener(VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // The percent is logged as the player delivers it, so every update produces one
        // warning-level line.
        Log.w("VideoPlayer", "onBufferingUpdate  percent=" + percent);
    }
}
