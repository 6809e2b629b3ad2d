/*
 * Runs when the player's media is prepared and switches the UI from loading to playing. If a 4K
 * command was sent for a 4K device, it first stops the stream being replaced, then re-enables the
 * buttons. The remaining steps run only when playCallback is set. They post a delayed control
 * command and take down the loading view, at once for live play or after 600 ms otherwise. They
 * also apply the stored mute preference for live play, record the snapshot size, set the seek bar
 * visibility and hide the error view.
 */
package com.fenravio.libijkplayer.widget;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.StringEncoder;
import com.velravik.player.DensityUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.util.SharedPrefsHelper;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoPreparedListener implements IMediaPlayer.OnPreparedListener {
    final VideoPlayer player;

    VideoPreparedListener(VideoPlayer videoPlayer) {
        player = videoPlayer;
    }

    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Logs the milliseconds elapsed since DensityUtil.loadStartTime as the load time.
        Log.w("VideoPlayer", "showVideoState RUNNING LoadTimeTag:       " + (System.currentTimeMillis() - DensityUtil.loadStartTime));
        Device device = DeviceCache.getInstance().getDevice(player.deviceId);
        boolean showSeekBar = false;
        // The flag is cleared so a later prepare does not stop a stream again. Channel 0 stops the
        // live stream; any other channel stops the 4K stream.
        if (device != null && player.is4kCmdSent && DeviceHelper.is4KDevice(device)) {
            player.is4kCmdSent = false;
            if (player.liveChannel == 0) {
                Log.w("VideoPlayer", "停止原来的1080p流");
                DeviceCommands.stopLive(player.deviceId);
            } else {
                Log.w("VideoPlayer", "停止原来的4k流");
                DeviceCommands.stopVideo4k(player.deviceId);
            }
        }
        // Buttons are enabled even when playCallback is null.
        player.setBtnEnable(true);
        if (player.playCallback != null) {
            player.uiHandler.postDelayed(new PlayerDelayRunnable(this), 500L);
            player.isInload = true;
            if (player.playType == PlayType.LIVE_PLAY) {
                player.uiHandler.removeMessages(player.MSG_START_LOADING);
                player.pendingRetry = 0;
                player.showLoadingView(false);
                player.textureView.setVisibility(View.VISIBLE);
                // The key joins a prefix with the encoded device id, and isVoiceOn is the fallback
                // when nothing is stored. A true value turns sound on.
                boolean defaultBoolean = SharedPrefsHelper.getDefaultBoolean("IS_MUTING_" + StringEncoder.encode(player.deviceId), player.isVoiceOn);
                Log.w("VideoPlayer", "isMute=" + defaultBoolean + ",mDeviceId=" + player.deviceId);
                if (defaultBoolean) {
                    player.setSoundOn(true);
                } else {
                    player.setSoundOn(false);
                }
            } else {
                // Non-live play hides the loading view 600 ms later through ShowLoadingRunnable.
                player.uiHandler.postDelayed(new ShowLoadingRunnable(this), 600L);
            }
            int videoWidth = iMediaPlayer.getVideoWidth();
            // Sizes of 0 or less are ignored, so the previous snapshot size stays.
            if (videoWidth > 0) {
                player.snapshotWidth = videoWidth;
            }
            int videoHeight = iMediaPlayer.getVideoHeight();
            if (videoHeight > 0) {
                player.snapshotHeight = videoHeight;
            }
            // The seek bar is visible only for cloud clips with isMime true and isShowFreeTip
            // false. Every other case sets it INVISIBLE, which keeps its space in the layout.
            if (player.playType == PlayType.CLOUD_CLIPS_PLAY) {
                if (!player.isMime) {
                    player.seekBarLayout.setVisibility(View.INVISIBLE);
                } else {
                    if (!player.isShowFreeTip) {
                        showSeekBar = true;
                    }
                    player.seekBarLayout.setVisibility(showSeekBar ? View.VISIBLE : View.INVISIBLE);
                }
            } else {
                player.seekBarLayout.setVisibility(View.INVISIBLE);
            }
            player.hideErrorView();
            Log.w("VideoPlayer", "onPrepared videoWidth=" + player.snapshotWidth + ",videoHeight=" + player.snapshotHeight);
        }
    }
}
