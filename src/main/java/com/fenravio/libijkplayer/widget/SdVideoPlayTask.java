/*
 * Starts SD-card playback on the UI side: it shows the traffic warning under cellular conditions,
 * and otherwise resets the loading view, loads the video and starts SD playback from the given
 * start time and position. It then sends the device a speed command derived from sdSpeed, matches
 * sound to the recording state and posts SpeedUpdateTask to refresh the speed label and voice
 * control.
 */
package com.fenravio.libijkplayer.widget;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.MediaPlayerController;
import com.fenravio.libijkplayer.mediasource.RawMediaDataSource;

class SdVideoPlayTask implements Runnable {
    final VideoPlayer player;
    final String path;
    final RawMediaDataSource playRequest;
    final long startTime;
    final int position;

    SdVideoPlayTask(VideoPlayer player, String path, RawMediaDataSource playRequest, long startTime, int position) {
        super();
        this.player = player;
        this.path = path;
        this.playRequest = playRequest;
        this.startTime = startTime;
        this.position = position;
    }

    @Override
    public void run() {
        this.player.hideErrorView();
        Log.w("VideoPlayer", "startPlaySdVideo 3333=");
        // When the cellular warning is needed, only the traffic layout changes, and no playback or
        // speed command is sent.
        if (this.player.cellularListener != null && this.player.cellularListener.isCellularWarningNeeded()) {
            if (this.player.trafficLayout != null) {
                this.player.trafficLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.player.trafficLayout != null) {
                this.player.trafficLayout.setVisibility(View.GONE);
            }

            // The loading progress is reset before loadVideo and the controller call, so the
            // loading animation starts from zero for this play.
            this.player.startLoadingWithReset();
            Log.w("VideoPlayer", "startPlaySdVideo 444=, mSpeed=" + this.player.sdSpeed);
            this.player.loadVideo();
            MediaPlayerController.getInstance(this.player.getContext()).startSdPlayback(this.path, this.playRequest, this.startTime, this.position);

            // The device takes its own speed code. sdSpeed 2 maps to 3, 4 maps to 4, and any other
            // value, including 1, maps to 2.
            int speed = 2;
            if (this.player.sdSpeed == 2) {
                speed = 3;
            } else if (this.player.sdSpeed == 4) {
                speed = 4;
            }
            // 设置播放速度, 默认1倍速
            DeviceCommands.setPlaySpeed(this.player.deviceId, speed);

            // Sound is on only while a recording is active.
            if (MediaPlayerController.getInstance(this.player.getContext()).isRecordingActive()) {
                this.player.setSoundOn(true);
            } else {
                this.player.setSoundOn(false);
            }
            // The label update is posted to speedText, so it runs on that view's UI thread after
            // this task finishes.
            this.player.speedText.post(new SpeedUpdateTask(this));
        }
    }
}
