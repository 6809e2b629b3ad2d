/*
 * Starts cloud playback of the clip tied to a push message for one device, after stopping that
 * device's live stream. Under a cellular warning it only shows the traffic layout. Otherwise it
 * loads the video view, reuses or creates the player's data source and requests playback with the
 * push message. Unlike all-day playback, it leaves the play type, speed label and voice control
 * unchanged.
 */
package com.fenravio.libijkplayer.widget;

import android.view.View;

import com.garviza.foundation.util.LogRedactor;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.fenravio.libijkplayer.MediaPlayerController;
import com.fenravio.libijkplayer.mediasource.RawMediaDataSource;

class CloudClipsPlayTask implements Runnable {
    final VideoPlayer player;
    final String path;
    final PushMsg pushMsg;
    final boolean isAttribute;

    CloudClipsPlayTask(VideoPlayer player, String path, PushMsg pushMsg, boolean isAttribute) {
        super();
        this.player = player;
        this.path = path;
        this.pushMsg = pushMsg;
        this.isAttribute = isAttribute;
    }

    @Override
    public void run() {
        // The device path is redacted in the log, and a null pushMsg logs "null" in place of a
        // create time.
        Log.i("VideoPlayer", "startPlayCloudClipsVideo, dev=" + LogRedactor.redact(this.path) +
                ", time=" + (this.pushMsg == null ? "null" : this.pushMsg.getCreateTime()) +
                ", isAttr=" + this.isAttribute);
        MediaPlayerController.getInstance(this.player.getContext()).stopLive(this.path);
        this.player.hideErrorView();
        this.player.hideSleepLayout();
        // A needed cellular warning ends the task here, with the traffic layout visible and no
        // playback requested.
        if (this.player.cellularListener != null && this.player.cellularListener.isCellularWarningNeeded()) {
            if (this.player.trafficLayout != null) {
                this.player.trafficLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.player.trafficLayout != null) {
                this.player.trafficLayout.setVisibility(View.GONE);
            }
            // The traffic layout is hidden before loading, so a warning shown earlier goes away
            // once playback proceeds.
            this.player.loadVideo();

            if (this.player.dataSource == null) {
                this.player.dataSource = new RawMediaDataSource();
            }
            // The push message drives the request and the play-info argument is null, the reverse
            // of the all-day task.
            MediaPlayerController.getInstance(this.player.getContext()).playCloudWithoutCache(this.path, this.player.dataSource, this.pushMsg, null, 0, 0);

            // Sound follows the recording state, on only while a recording is active.
            if (MediaPlayerController.getInstance(this.player.getContext()).isRecordingActive()) {
                this.player.setSoundOn(true);
            } else {
                this.player.setSoundOn(false);
            }
        }
    }
}
