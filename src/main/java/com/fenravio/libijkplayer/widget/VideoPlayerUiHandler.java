/*
 * Runs the player's UI updates on a looper, keyed by message code. It covers the loading animation
 * and its timeout, record-time labels, snapshot success and failure callbacks, hiding the PTZ
 * position view, the scale label, device sleep and online changes, clip progress, end of playback
 * and play errors. Tasks elsewhere only fill in player fields and send codes, and this handler
 * reads those fields: recordSeconds, cloudOffset, scaleFactor, pendingRetry and others. Several
 * cases return early, skipping the final call to the base handler.
 */
package com.fenravio.libijkplayer.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.fenravio.libijkplayer.R;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.util.PlayerUtils;
import com.fenravio.libijkplayer.util.RecordTimeFormatter;

class VideoPlayerUiHandler extends Handler {
    final VideoPlayer player;

    VideoPlayerUiHandler(VideoPlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.w("VideoPlayer", "ui handler, handleMessage " + msg.what + "  mPlagType " + player.playType);
        switch (msg.what) {
            // Each message advances loadingState by one and re-queues the loading message, so the
            // bar climbs one step per delay. For example, with a limit of 95 it climbs from 0 to
            // 95 and then the next message shows the no-network error.
            case 2:
                //加载进度
                player.showLoadingView(true);
                // Loading progress rises by one per message until it reaches loadingProgressLimit, and
                // each step re-posts itself after longPressDelayMs.
                if (player.loadingState < player.loadingProgressLimit && player.loadingView != null) {
                    player.loadingState++;
                    player.loadingView.setProgress(player.loadingState);
                    // Hides the video surface while loading is shown, and it is made visible again
                    // when loading ends.
                    if (player.textureView.getVisibility() == View.VISIBLE) {
                        player.showLoadingView(true);
                        player.textureView.setVisibility(View.GONE);
                    }

                    sendEmptyMessageDelayed(player.MSG_START_LOADING, player.longPressDelayMs);

                } else if (player.loadingState >= 95) {
                    player.showErrorView(player.getContext().getString(R.string.no_net2), player.getContext().getString(R.string.garviza_ijk_retry));
                    player.uiHandler.removeMessages(player.MSG_START_LOADING);
                    player.showLoadingView(false);
                    player.textureView.setVisibility(View.VISIBLE);
                }
                break;

            case 3:
                // Formats recordSeconds, which the recorder progress listener sets, and shows it
                // on both the portrait and landscape record labels.
                final String recordTimeStr =
                        RecordTimeFormatter.format(this.player.recordSeconds);

                this.player.recordTimeText.setText(recordTimeStr);
                this.player.recordTimeLandText.setText(recordTimeStr);
                break;

            case 4:
                Log.w("VideoPlayer", "msg.obj =" + msg.obj);
                if (player.playCallback != null) {
                    // Snapshot success uses status 0 with the player's currentBitmap, and msg.obj
                    // must carry the saved path as a String.
                    player.playCallback.onSnapshotTaken(0, player.currentBitmap, (String) msg.obj);
                }
                break;
            case 65:
                if (player.playCallback != null) {
                    // Failure reports status -1 with no bitmap or path, and msg.obj must be a
                    // non-null String because contains is called on it.
                    if (((String) msg.obj).contains("png")) {
                        player.playCallback.onSnapshotTaken(-1, null, null);
                    } else {
                        player.playCallback.onSnapshotTaken(-1, null, null);
                    }
                }
                break;
            case 5:
                player.ptzPositionView.setVisibility(View.GONE);
                break;
            case 6:
                player.scaleText.setVisibility(View.VISIBLE);
                Log.w("VideoPlayer", "xxxx tv_scale.setText");
                // Shows scaleFactor with two decimals and an "X" suffix, for example 1.5 becomes
                // "1.50X".
                player.scaleText.setText(String.format("%1.2f", player.scaleFactor) + "X");
                break;
            //设备状态
            case 7:
                // While the lifecycle is paused, the device-status message is dropped entirely,
                // including the callback and the base handler.
                if (player.isLifecyclePaused) {
                    Log.w("VideoPlayer", "ui handler, ACTION_DEVICE_STATUS, player is on pause, skip action");
                    return;
                }
                Log.w("VideoPlayer", "ui handler, msg.arg1 " + msg.arg1 + "  mPlagType " + player.playType);
                // arg1 1 means the device went to sleep. Live or SD playback clears buffered audio
                // and video and shows the sleep layout, and the cache records SLEEP.
                if (msg.arg1 == 1) {
                    if (player.playType == PlayType.LIVE_PLAY || player.playType == PlayType.SD_PLAYTYPE) {
                        if (player.dataSource != null) {
                            player.dataSource.cleanAvData();
                        }
                        player.showSleepLayout();
                    }
                    DeviceCache.getInstance().getDevice(player.deviceId).setOnlineType(OnlineType.SLEEP);
                } else if (msg.arg1 == 0) {
                    player.hideSleepLayout();
                    if (!player.isPrepared) {
                        player.startLocalPlayback();
                    }
                    player.stopLive(player.deviceId);
                    player.replay();
                    DeviceCache.getInstance().getDevice(player.deviceId).setOnlineType(OnlineType.ONLINE);
                }
                // The callback receives arg1 unchanged with the current play type, so other arg1
                // values reach it without any UI change.
                if (player.playCallback != null) {
                    player.playCallback.onPlayTypeStatus(msg.arg1, player.playType);
                }
                break;
            // 播放进度
            case 8:
                if (msg.arg2 == -1) {
                    player.nowTimeText.setText(PlayerUtils.formatTime(0L));
                    player.totalTimeText.setText(PlayerUtils.formatTime(player.cloudOffset));
                    player.clipsSeekBar.setMax(100);
                    player.clipsSeekBar.setProgress(0);
                    break;
                }
                // A zero cloudOffset would divide by zero below, so such messages, and messages
                // without a position, are dropped.
                if (player.cloudOffset == 0 || msg.obj == null) return;
                player.showLoadingView(false);
                player.uiHandler.removeMessages(player.MSG_START_LOADING);
                player.textureView.setVisibility(View.VISIBLE);
                // Progress is position times 100 divided by cloudOffset. For example, 30000 of
                // 60000 gives 50.
                int max = new Long(((Long) msg.obj) * 100 / player.cloudOffset).intValue();
                // Without download info, updates below a pending lastState are ignored. The first
                // one that reaches it clears lastState to -1, so later updates pass through.
                if (!player.hasDownloadInfo && player.lastState != -1) {
                    if (player.lastState <= max) {
                        player.lastState = -1;
                    } else {
                        return;
                    }
                }
                // A computed 0 leaves the bar where it was, while the elapsed-time label still
                // updates.
                if (max != 0) {
                    player.clipsSeekBar.setProgress(max);
                }
                player.nowTimeText.setText(PlayerUtils.formatTime(new Long(((Long) msg.obj)).intValue()));
                break;
            case 9:
                Log.w("VideoPlayer", "uiHandler, ACTION_PLAY_END, isPlayError=" + player.isSpeedChanged + ",mplaytype=" + player.playType);
                // Free-tip clip playback just rewinds playOffset to 0 at the end, with no end
                // view.
                if (player.isShowFreeTip && player.playType == PlayType.CLOUD_CLIPS_PLAY) {
                    player.playOffset = 0;
                } else {
                    // After a speed-change retry, or during all-day playback, reaching the end
                    // shows nothing.
                    if (player.isSpeedChanged || player.playType == PlayType.CLOUD_ALL_DAY_PLAY) {
                        return;
                    }
                    player.showErrorView(player.getContext().getString(R.string.garviza_ijk_video_play_end), player.getContext().getString(R.string.garviza_ijk_replay_video));
                }
                break;
            case 16:
                // All-day playback retries by reapplying cloudSpeed up to 3 times, as pendingRetry
                // goes 0, 1, 2. It also sets isSpeedChanged, which keeps the end-of-play message
                // from showing its view. The fourth error, and any error in other play types,
                // shows the no-network view.
                if (player.playType == PlayType.CLOUD_ALL_DAY_PLAY && player.pendingRetry < 3) {
                    Log.w("VideoPlayer", "uiHandler, ACTION_PLAY_ERROR, speed retry, count=" + player.pendingRetry);
                    player.isSpeedChanged = true;
                    player.pendingRetry++;
                    player.setSpeed(player.cloudSpeed);
                } else {
                    player.showErrorView(player.getContext().getString(R.string.no_net2), player.getContext().getString(R.string.garviza_ijk_retry));
                }
                break;
        }
        // Cases that return early never reach this call.
        super.handleMessage(msg);
    }
}
