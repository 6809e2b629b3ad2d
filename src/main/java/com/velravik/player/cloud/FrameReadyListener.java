/*
 * Starts recording the MP4_TRANS stream to filePath when the first frame arrives during playback.
 * It then schedules the stop delaySeconds later on the io scheduler, with TimerStopTask on success
 * and TimerErrorStopTask on error.
 */
package com.velravik.player.cloud;

import com.velravik.sdk.cloud.progress.DownloadProgress;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.VideoController;

import rx.Observable;
import rx.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

class FrameReadyListener implements OnFigureOutFrameListener {

    /**
     * Per-instance latch; start creates a new listener each time, so each start records at most
     * once.
     */
    boolean started = false;
    final CloudPlaybackController player;

    FrameReadyListener(CloudPlaybackController player) {
        this.player = player;
    }

    @Override
    public void onFigureOutFrame(String msgContent, int channelId, int width, int height, ByteBuffer byte_buffer, long date, int msgType, int isKeyFrame) {
        // Frames arriving while playing is false are ignored and leave started unset.
        if (player.isPlaying() && !started) {
            started = true;
            VideoController.getInstance().startRecord(player.deviceId, player.filePath, Category.MP4_TRANS, DownloadProgress.getInstance().getProgress());
            Observable.timer(player.delaySeconds, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new TimerStopTask(FrameReadyListener.this), new TimerErrorStopTask(FrameReadyListener.this));
        }
    }
}
