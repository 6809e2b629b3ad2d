/*
 * Starts playback once the player is prepared and copies the decoded video size into the
 * presenter, keeping the earlier value for any dimension that is zero or less. If start throws
 * IllegalStateException, the shared status gets Play_Error and the size is left unchanged;
 * otherwise the status becomes Playing.
 */
package com.fenravio.libijkplayer.player.presenter;

import com.garviza.foundation.logger.Log;
import com.velravik.player.DensityUtil;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final IjkVideoPresenter presenter;

    PreparedListener(IjkVideoPresenter ijkVideoPresenter) {
        this.presenter = ijkVideoPresenter;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Logs the milliseconds elapsed since DensityUtil.loadStartTime.
        Log.w(this.presenter.tag, "onPrepared RUNNING LoadTimeTag:       " + (System.currentTimeMillis() - DensityUtil.loadStartTime));
        try {
            iMediaPlayer.start();
        } catch (IllegalStateException e) {
            Log.e(this.presenter.tag, "onPrepared, null mp, set error", e);
            this.presenter.stateTracker.setPlayState(PlaybackStatus.PlayState.Play_Error);
            return;
        }
        // Logs the sizes held before this update, not the decoded ones.
        Log.w(this.presenter.tag, "onPrepared videoWidth=" + this.presenter.videoWidth + ",videoHeight=" + this.presenter.videoHeight);
        int width = iMediaPlayer.getVideoWidth();
        if (width > 0) {
            this.presenter.videoWidth = width;
        }
        int height = iMediaPlayer.getVideoHeight();
        if (height > 0) {
            this.presenter.videoHeight = height;
        }
        this.presenter.stateTracker.setPlayState(PlaybackStatus.PlayState.Playing);
    }
}
