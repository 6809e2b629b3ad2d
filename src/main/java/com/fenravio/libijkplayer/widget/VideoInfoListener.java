package com.fenravio.libijkplayer.widget;

import com.garviza.foundation.logger.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Logs IjkPlayer info events and, when video rendering starts, schedules a read of the video size
 * for snapshots.
 */
class VideoInfoListener implements IMediaPlayer.OnInfoListener {
    final VideoPlayer player;

    VideoInfoListener(VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        Log.w("VideoPlayer", "onInfo what=" + what + ",extra=" + extra);
        //视频开始渲染
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // The size is read 200 ms later on uiHandler rather than immediately.
            player.uiHandler.postDelayed(new VideoSizeUpdateTask(this, mp), 200L);
        }
        // Returning false for every event leaves info handling to the player as well.
        return false;
    }
}
