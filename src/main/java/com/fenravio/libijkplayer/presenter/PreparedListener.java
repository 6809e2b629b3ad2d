package com.fenravio.libijkplayer.presenter;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The player starts by itself once prepared ("start-on-prepared"); this marks the device as
 * playing and lets the sound follow the saved preference.
 */
class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final IjkVideoPresenter presenter;

    PreparedListener(IjkVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Log.w(presenter.TAG, "onPrepared");
        presenter.stateTracker.setPlayState(PlaybackStatus.PlayState.Playing);
        presenter.onVideoReady();
    }
}
