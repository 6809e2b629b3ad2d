package com.fenravio.libijkplayer.widget;

import com.garviza.foundation.logger.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Copies the decoded video width and height from the IjkPlayer into the player's snapshot size
 * once rendering has started.
 */
class VideoSizeUpdateTask implements Runnable {
    final VideoInfoListener listener;
    final IMediaPlayer mediaPlayer;

    VideoSizeUpdateTask(VideoInfoListener listener, IMediaPlayer mediaPlayer) {
        this.listener = listener;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void run() {
        Log.w("VideoPlayer", "onInfo what 11111=" + mediaPlayer.getVideoHeight() + ",extra=" + mediaPlayer.getVideoWidth());
        int videoWidth = mediaPlayer.getVideoWidth();
        // Only positive sizes are stored, so a 0 from a player that is not ready keeps the
        // previous snapshot width or height.
        if (videoWidth > 0) {
            listener.player.snapshotWidth = videoWidth;
        }

        int videoHeight = mediaPlayer.getVideoHeight();
        if (videoHeight > 0) {
            listener.player.snapshotHeight = videoHeight;
        }
    }
}
