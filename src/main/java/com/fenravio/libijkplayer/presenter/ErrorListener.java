package com.fenravio.libijkplayer.presenter;

import com.garviza.foundation.logger.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Only logs the codes; returning false leaves the error unhandled as far as the player is
 * concerned.
 */
class ErrorListener implements IMediaPlayer.OnErrorListener {
    final IjkVideoPresenter presenter;

    ErrorListener(IjkVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.e(presenter.TAG, "onError what=" + what + ",extra=" + extra);
        return false;
    }
}
