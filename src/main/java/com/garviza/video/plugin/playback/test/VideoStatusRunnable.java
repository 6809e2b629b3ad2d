/*
 * Applies a playback state change to the floating player's UI and skips a state equal to the last
 * one applied. Begin_Playing hides the controls and texture, shows loading and restarts the
 * progress ticks from zero. Play_Disconnect schedules PlayDisconnectRunnable two seconds later.
 * Playing stops retries, shows the controls and video, and clears the overlays.
 */
package com.garviza.video.plugin.playback.test;

import android.os.Handler;
import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

class VideoStatusRunnable implements Runnable {
    final FloatIJKView view;
    final PlaybackStatus.PlayState status;

    VideoStatusRunnable(FloatIJKView floatIJKView, PlaybackStatus.PlayState playState) {
        this.view = floatIJKView;
        this.status = playState;
    }

    @Override
    public void run() {// 开始播放，播放中，播放连接错误，播放错误
        // The last applied state is kept on the view, so repeated reports change the UI once. For
        // example, Playing, Playing, Begin_Playing acts twice.
        if (this.view.unusedVideoStatus != this.status) {
            FloatIJKView floatView = this.view;
            floatView.unusedVideoStatus = this.status;
            switch (status) {
                case Begin_Playing:
                    Log.w("FloatIJKView", "onVideoStatusChange videoStatus=" + this.status);
                    this.view.deleteButton.setVisibility(View.GONE);
                    this.view.pipButton.setVisibility(View.GONE);
                    this.view.pauseButton.setVisibility(View.GONE);
                    this.view.voiceButton.setVisibility(View.GONE);
                    this.view.textureView.setVisibility(View.GONE);
                    this.view.loadingView.setVisibility(View.VISIBLE);
                    // Pending progress messages are removed before the counter resets to 0 and a
                    // fresh message is sent, so no earlier queued tick runs after the reset.
                    this.view.progressHandler.removeMessages(FloatIJKView.PROGRESS_MSG);
                    FloatIJKView progressView = this.view;
                    progressView.progress = 0;
                    progressView.progressHandler.sendEmptyMessage(FloatIJKView.PROGRESS_MSG);
                    break;
                case Play_Disconnect:
                    Log.w("FloatIJKView", "onVideoStatusChange videoStatus=" + this.status);
                    //二次尝试播放，并判断网络类型进行不同处理
                    (new Handler()).postDelayed(new PlayDisconnectRunnable(this),2000);
                    break;
                case Play_Error:
                    Log.w("FloatIJKView", "onVideoStatusChange videoStatus=" + this.status);
                    if (this.view.flowLayout.getVisibility() != View.VISIBLE && PlaybackStatusRegistry.getInstance().getStatus(FloatIJKView.videoUrl).getPlayState() != PlaybackStatus.PlayState.Playing) {
                        IjkVideoPresenter ijkVideoPresenter = this.view.player;
                    }
                    break;
                case Playing:
                    // The player is used without a null check, so Playing must only arrive while a
                    // player exists.
                    this.view.player.stopRetry();
                    this.view.deleteButton.setVisibility(View.VISIBLE);
                    this.view.pipButton.setVisibility(View.VISIBLE);
                    this.view.pauseButton.setVisibility(View.VISIBLE);
                    this.view.voiceButton.setVisibility(View.VISIBLE);
                    // Progress ticks stop once video plays, the pause button takes the stop icon,
                    // and the player background is cleared.
                    this.view.progressHandler.removeMessages(FloatIJKView.PROGRESS_MSG);
                    this.view.loadingView.setVisibility(View.GONE);
                    this.view.textureView.setVisibility(View.VISIBLE);
                    this.view.errorLayout.setVisibility(View.GONE);
                    this.view.flowLayout.setVisibility(View.GONE);
                    this.view.autoLayout.setVisibility(View.GONE);
                    this.view.autoIcon.setVisibility(View.GONE);
                    this.view.pauseButton.setImageResource(R.drawable.icon_stop_special);
                    this.view.floatPlayer.setBackgroundResource(0);
                    break;
            }
        }

    }
}
