/*
 * Relays cloud-recording playback callbacks to player.playerListener and keeps the player's shared
 * state in step. In clip play, time updates are shifted by the clip offset; once they pass the
 * clip's length, playback is stopped and the end is reported. The end and error callbacks stop
 * player.cloudDownloader and drop it. The error path sets player.playbackFailed, so the next end
 * callback skips marking the device status Play_End. Both end and error are reported with traceId
 * and traceTag.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

// 云录监听  -------
class CloudPlaybackListener implements OnCloudRecordPlaybackStateListener {

    /**
     * traceId and traceTag are only passed to PeckerReporter with the end and error events.
     */
    final MediaPlayerController player;
    final String traceId;
    final String traceTag;

    CloudPlaybackListener(MediaPlayerController player, String traceId, String traceTag) {
        this.player = player;
        this.traceId = traceId;
        this.traceTag = traceTag;
    }

    @Override
    public void onMillisecondTimeChanged(long ms) {
        // Without cloudPlayInfo the time is forwarded unchanged.
        if (this.player.cloudPlayInfo != null) {
            // 片段播放时加上偏移
            if (this.player.playType == PlayType.CLOUD_CLIPS_PLAY) {
                ms += this.player.cloudPlayInfo.getOffset();
            }
            // A time length of 0 turns the end check off. Example: offset 5000, timeLen 60000 and
            // ms 56000 give 61000, which is over 60000, so a clip play stops here.
            if (this.player.cloudPlayInfo.getTimeLen() != 0 && ms > this.player.cloudPlayInfo.getTimeLen()) {
                if (this.player.playType == PlayType.CLOUD_CLIPS_PLAY) {
                    player.stopCloudPlayback();
                    if (this.player.playerListener != null) {
                        // 设置成结束状态
                        PlaybackStatusRegistry.getInstance().getStatus(this.player.currentDeviceId).setPlayState(PlaybackStatus.PlayState.Play_End);
                        this.player.playerListener.onPlaybackEnd();
                        // With no listener, playback is still stopped and the call falls through
                        // to the forward below, which then does nothing.
                        return;
                    } else {
                        Log.e(MediaPlayerController.logTag, "onPlaybackEnd mVideoCallBackStatusListener == null");
                    }
                }
            }
        }

        if (this.player.playerListener != null)
            this.player.playerListener.onMillisecondTimeChanged(ms);
    }

    @Override
    public void onPlaybackEnd() {
        if (player.cloudDownloader != null) {
            player.cloudDownloader.stopDownload();
            player.cloudDownloader = null;
        }

        if (player.playerListener != null) {
            // The status becomes Play_End only when no error came before; playbackFailed is
            // cleared here only when a listener exists.
            if (!player.playbackFailed) {
                PlaybackStatusRegistry.getInstance().getStatus(player.currentDeviceId).setPlayState(PlaybackStatus.PlayState.Play_End);
            }
            player.playbackFailed = false;
            player.playerListener.onPlaybackEnd();
        } else {
            Log.e(MediaPlayerController.logTag, "onPlaybackEnd mVideoCallBackStatusListener == null");
        }

        PeckerReporter.reportCloudRecordPlay("onPlaybackEnd", traceId, traceTag);
    }

    @Override
    public void onPlaybackError() {
        // Set before the listener is notified, so a later onPlaybackEnd sees the failure.
        player.playbackFailed = true;
        Log.e(MediaPlayerController.logTag, "onPlaybackError uninit=" + 0);
        if (player.cloudDownloader != null) {
            player.cloudDownloader.stopDownload();
            player.cloudDownloader = null;
        }

        if (player.playerListener != null) {
            player.playerListener.onPlaybackError();
        } else {
            Log.e(MediaPlayerController.logTag, "onPlaybackEnd mVideoCallBackStatusListener == null");
        }
        PeckerReporter.reportCloudRecordPlay("onPlaybackError", traceId, traceTag);
    }
}
