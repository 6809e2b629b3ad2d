/*
 * Lets one object take all seven ijkplayer listener roles, so a subclass can be registered for
 * every event at once and override only the ones it needs; every callback here does nothing.
 */
package com.fenravio.libijkplayer.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * All player events in one listener, each doing nothing until overridden.
 */
abstract class PlayerEventAdapter implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {

    @Override
    public void onPrepared(IMediaPlayer mp) {
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
    }

    /**
     * false reports the error as not handled; a subclass that deals with the error overrides this
     * and returns true.
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * false marks the info event as not consumed.
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
    }
}
