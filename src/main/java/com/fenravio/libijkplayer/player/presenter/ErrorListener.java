/*
 * Logs each error the ijkplayer instance reports, with its what and extra codes, under the
 * presenter's tag, and returns false so the error counts as not handled.
 */
package com.fenravio.libijkplayer.player.presenter;

import com.garviza.foundation.logger.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class ErrorListener implements IMediaPlayer.OnErrorListener {
    final IjkVideoPresenter presenter;

    ErrorListener(IjkVideoPresenter ijkVideoPresenter) {
        this.presenter = ijkVideoPresenter;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.e(this.presenter.tag, "onError what=" + what + ",extra=" + extra);
        return false;
    }
}
