/*
 * Switches the player to cloud playback, either a clip that starts at a given offset or all-day
 * playback, and starts the request. It stops any live stream for the device first, then returns
 * early if a cellular warning is needed and shows the traffic layout in place of playback.
 * Otherwise it sets the play type, resets the clip progress bar, reports the device's online
 * state, reuses or creates the shared data source and asks MediaPlayerController to play. Sound,
 * voice control and the speed label then follow the recording state and cloudSpeed.
 */
package com.fenravio.libijkplayer.widget;

import android.os.Message;
import android.view.View;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.fenravio.libijkplayer.MediaPlayerController;
import com.fenravio.libijkplayer.mediasource.RawMediaDataSource;
import com.fenravio.libijkplayer.mode.PlayType;

class CloudAllDayPlayTask implements Runnable {
    final VideoPlayer player;
    final String path;
    final boolean isClipsPlay;
    final long time;
    final boolean isNotified;
    final boolean showHint;
    final CloudRecordPlayInfo info;

    CloudAllDayPlayTask(VideoPlayer player, String path, boolean isClipsPlay, long time, boolean isNotified, boolean showHint, CloudRecordPlayInfo info) {
        super();
        this.player = player;
        this.path = path;
        this.isClipsPlay = isClipsPlay;
        this.time = time;
        this.isNotified = isNotified;
        this.showHint = showHint;
        this.info = info;
    }

    @Override
    public void run() {
        // The live stream for the same device is stopped before anything else, so cloud data does
        // not arrive alongside live data.
        MediaPlayerController.getInstance(this.player.getContext()).stopLive(this.path);
        this.player.hideErrorView();
        this.player.hideSleepLayout();

        // Under the cellular warning nothing else happens, so the play type, data source and
        // loading view stay as they were.
        if (this.player.cellularListener != null && this.player.cellularListener.isCellularWarningNeeded()) {
            Log.w("VideoPlayer", "startPlayCloudAllDayVideo shouldNotifyCellularPlay.....");
            if (this.player.trafficLayout != null) {
                this.player.trafficLayout.setVisibility(View.VISIBLE);
            }
        } else {
            Log.w("VideoPlayer", "startPlayCloudAllDayVideo shouldNotifyCellularPlay...222222..");

            if (this.isClipsPlay) {
                // For clips, time becomes the clip length in cloudOffset, and the progress handler
                // uses that length for the total-time label.
                this.player.cloudOffset = this.time;
                this.player.setPlagType(PlayType.CLOUD_CLIPS_PLAY);
                Message msg = this.player.uiHandler.obtainMessage();
                msg.what = this.player.MSG_PROGRESS_UPDATE;
                // arg2 of -1 makes the progress handler reset the clip bar to 0 of 100 and show 00
                // elapsed against cloudOffset.
                msg.arg2 = -1;
                msg.obj = this.player.cloudOffset;
                this.player.uiHandler.sendMessage(msg);
                // The seek bar shows only when the play was not notified and showHint is true, and
                // every other combination hides it.
                if (!this.isNotified) {
                    if (this.showHint) {
                        this.player.seekBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.player.seekBarLayout.setVisibility(View.GONE);
                    }
                } else {
                    this.player.seekBarLayout.setVisibility(View.GONE);
                }
            } else {
                this.player.setPlagType(PlayType.CLOUD_ALL_DAY_PLAY);
            }

            // Refreshes the layout for the play type just set, in the current orientation.
            this.player.updatePlayType(this.player.playType, this.player.orientation);

            if (this.player.trafficLayout != null) {
                this.player.trafficLayout.setVisibility(View.GONE);
            }

            if (this.player.playCallback != null) {
                Log.d("VideoPlayer", "TYPE = " + DeviceCache.getInstance().getDevice(this.path).getOnlineType());
                // A sleeping device reports status 1 and an online device reports 0, matching the
                // status codes of the device-status message. Other online types send no callback,
                // and the device must be present in DeviceCache or the lookup fails.
                if (DeviceCache.getInstance().getDevice(this.path).getOnlineType() == OnlineType.SLEEP) {
                    this.player.playCallback.onPlayTypeStatus(1, this.player.playType);
                } else if (DeviceCache.getInstance().getDevice(this.path).getOnlineType() == OnlineType.ONLINE) {
                    this.player.playCallback.onPlayTypeStatus(0, this.player.playType);
                }
            }
            this.player.loadVideo();

            // The data source is created once and kept on the player, so later plays reuse the
            // same instance.
            if (this.player.dataSource == null) {
                this.player.dataSource = new RawMediaDataSource();
            }
            // cloudSpeed is written onto the player's cloudPlayInfo before the request goes out.
            this.player.cloudPlayInfo.setSpeed(this.player.cloudSpeed);
            if (this.isClipsPlay) {
                // Clips and all-day share the same call and differ only in the last argument, 0
                // for clips and 1 for all-day.
                MediaPlayerController.getInstance(this.player.getContext()).playCloudWithoutCache(this.path, this.player.dataSource, null, this.info, 0, 0);
            } else {
                MediaPlayerController.getInstance(this.player.getContext()).playCloudWithoutCache(this.path, this.player.dataSource, null, this.info, 0, 1);
            }

            this.player.startLoadingWithReset();

            // Sound is turned on only while a recording is active.
            if (MediaPlayerController.getInstance(this.player.getContext()).isRecordingActive()) {
                this.player.setSoundOn(true);
            } else {
                this.player.setSoundOn(false);
            }

            // Voice stays enabled at 1x or for any clip, so all-day playback at 2x disables it.
            if (this.player.cloudSpeed == 1 || this.isClipsPlay) {
                this.player.setVioceEnable(true);
            } else {
                this.player.setVioceEnable(false);
            }
            // The label shows the speed with an "x" suffix, for example "2x".
            this.player.speedText.setText(this.player.cloudSpeed + "x");
        }
    }
}
