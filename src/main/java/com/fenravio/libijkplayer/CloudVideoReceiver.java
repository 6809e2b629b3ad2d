/*
 * Handles raw video frames from cloud playback. Each call reports progress relative to the first
 * frame seen after MediaPlayerController.seekPosition was set to -1, then counts the frame. In
 * clip or all-day play it also wraps the frame as an AvData and sends it to player.onAvData and to
 * player.mediaDataSource, which can be slowed down for speeds 8 and 16. While the recorder is
 * recording, the AvData goes to the recorder after player.videoCache is flushed; otherwise it is
 * added to videoCache, which is cleared at each key frame together with player.audioCache.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.video.jni.CloudPlayback;
import com.fenravio.libijkplayer.mode.PlayType;

import java.util.Arrays;

class CloudVideoReceiver implements CloudPlayback.VideoRawReceiver {

    final MediaPlayerController player;
    final CloudRecordPlayInfo info;
    /**
     * Wall-clock time of the previous call; it starts at 0, so the first gap d is very large and
     * never triggers throttling.
     */
    long lastTs;

    CloudVideoReceiver(MediaPlayerController player, CloudRecordPlayInfo info) {
        this.player = player;
        this.info = info;
        this.lastTs = 0;
    }

    @Override
    public void onReceive(int videoType, int mediaType, long timestamp, boolean keyFrame, final byte[] frameData) {
        final long d = System.currentTimeMillis() - this.lastTs;
        this.lastTs = System.currentTimeMillis();
        // A seekPosition of -1 makes this frame the new zero point. Example: if the first frame
        // has timestamp 1000, a later one at 1400 reports 400.
        if (MediaPlayerController.seekPosition == -1) {
            MediaPlayerController.seekPosition = timestamp;
        } else {
            if (MediaPlayerController.callback != null)
                MediaPlayerController.callback.onPlayStateChanged((int) (timestamp - MediaPlayerController.seekPosition));
        }

        player.countVideoFrame();
        if (player.playType == PlayType.CLOUD_CLIPS_PLAY || player.playType == PlayType.CLOUD_ALL_DAY_PLAY) {
            final AvData avData = new AvData();
            avData.setCh_no(videoType);
            avData.setData(Arrays.copyOf(frameData, frameData.length));
            avData.setData_type(DataType.VIDEO_DATA);
            avData.setKey_frame(keyFrame ? 1 : 0);
            avData.setSize(frameData.length);
            avData.setTime_stamp(timestamp);
            avData.setData_code(DataCode.getDataCode(mediaType));

            player.onAvData(avData);
            if (player.mediaDataSource != null) {
                // With throttleEnabled 1, frames are spaced at least 240 ms apart at speed 8 and
                // 125 ms at speed 16 by sleeping on this callback thread. Example: speed 8 and d
                // 100 sleep for 140 ms; a d of 0 or a gap at or above the limit never sleeps. An
                // interrupted sleep is only printed.
                if (player.throttleEnabled == 1 && info != null) {
                    if (info.getSpeed() == 8 && d < 240 && d > 0) {
                        try {
                            Thread.sleep(240 - d);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (info.getSpeed() == 16 && d < 125 && d > 0) {
                            try {
                                Thread.sleep(125 - d);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                player.mediaDataSource.putAvData(avData);
            }
            if (player.recorder != null && player.recorder.isRecording()) {
                // Cached frames are queued before the current one, so the recorder receives them
                // in arrival order.
                synchronized (this) {
                    if (player.videoCache != null && player.videoCache.size() > 0) {
                        Log.w(MediaPlayerController.logTag, "--------onRecieve clound 获取到视频数据 live data getTime_stamp=" + avData.getTime_stamp() + ",count=" + player.framesSinceKeyFrame + ",mCacheVideo.size=" + player.videoCache.size());
                        for (int i = 0; i < player.videoCache.size(); i++) {
                            Log.w(MediaPlayerController.logTag, "--------onRecieve clound 获取到视频数据 avData=" + player.videoCache.get(i).getKey_frame() + ",mCacheVideo size=" + player.videoCache.size() + ",i=" + i + ",timestamp=" + player.videoCache.get(i).getTime_stamp());
                            player.recorder.queueVideoFrame(player.videoCache.get(i));
                        }
                        Log.w(MediaPlayerController.logTag, "--------onRecieve clound 获取到视频数据 add cache over");
                    }
                    // Cleared even when it was already empty, so cached frames are never queued
                    // twice.
                    player.videoCache.clear();
                    player.recorder.queueVideoFrame(avData);
                }
            } else {
                // A key frame updates the recorder's extra data and empties both caches, so
                // afterwards the video cache holds that key frame and the frames after it.
                if (avData.getKey_frame() == 1) {
                    if (player.recorder != null)
                        player.recorder.updateExtraData(avData);
                    player.videoCache.clear();
                    player.audioCache.clear();
                }
                player.videoCache.add(avData);
            }
        }
    }
}
