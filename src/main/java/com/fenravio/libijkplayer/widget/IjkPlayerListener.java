/*
 * Reacts to prepare, completion and error events from the ijk media player of VideoPlayerIJK. On
 * prepare it seeks to owner.startPosition, starts playback and restarts progress updates. It then
 * hides the loading view and sends message 123456 to uiHandler. On completion a nonzero start
 * position reloads the video; otherwise the seek bar is set to full. In both cases the two time
 * labels then show the duration.
 */
package com.fenravio.libijkplayer.widget;

import android.util.Log;
import android.view.View;

import com.fenravio.libijkplayer.R;
import com.fenravio.libijkplayer.util.PlayerUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkPlayerListener extends PlayerEventAdapter {
    final VideoPlayerIJK owner;

    IjkPlayerListener(VideoPlayerIJK videoPlayerIJK) {
        owner = videoPlayerIJK;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        Log.e("hyh", "onCompletion mSeekto=" + owner.startPosition);
        // A nonzero start position triggers another loadVideo. With 0 the seek bar is pinned at
        // 100, and the reassignment keeps the position at 0.
        if (owner.startPosition != 0L) {
            owner.loadVideo();
        } else {
            owner.startPosition = 0L;
            owner.seekBar.setProgress(100);
        }
        // Both labels get the full duration, so the elapsed time equals the total time once
        // playback ends.
        owner.nowTimeText.setText(PlayerUtils.formatTime(iMediaPlayer.getDuration()));
        owner.totalTimeText.setText(PlayerUtils.formatTime(iMediaPlayer.getDuration()));
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Returning false leaves every info event unhandled.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        Log.e("hyh", "onPrepared 111 mSeekto=" + owner.startPosition);
        iMediaPlayer.seekTo(owner.startPosition);
        iMediaPlayer.start();
        owner.playButton.setBackgroundResource(R.drawable.ic_play);
        // cancelProgress runs before scheduleProgress, so each prepare starts progress updates on
        // a fresh schedule.
        owner.cancelProgress();
        owner.scheduleProgress();
        owner.loadingView.setVisibility(View.GONE);
        // When uiHandler is an IjkProgressHandler, 123456 hides the loading view and drops queued
        // loading steps.
        owner.uiHandler.sendEmptyMessage(123456);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.e("hyh", "onError");
        // The error is logged and consumed, so it is not reported as completion.
        return true;
    }
}
