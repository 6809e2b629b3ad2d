/*
 * Filters incoming video frames to the controller's current device, counts them and tracks the
 * time of the latest key frame. For live play on the start channel, it then hands each frame to
 * the player's data source and traffic monitor. Ordinary video connections and the 4K connection
 * take two separate branches. While the recorder is recording, cached frames are flushed to it
 * ahead of the current frame. Otherwise the cache is restarted at each key frame, so that a
 * recording begins with the most recent key frame. All state lives in MediaPlayerController
 * fields, and the SD handler shares videoCache and audioCache.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.fenravio.libijkplayer.mode.PlayType;

class LiveVideoDataCallback implements OnVideoDataCallback {
  /**
   * Every field this class reads or writes belongs to this controller; the class keeps no state of
   * its own.
   */
  final MediaPlayerController controller;

  LiveVideoDataCallback(MediaPlayerController mediaPlayerController) {
    this.controller = mediaPlayerController;
  }

  @Override
  public void onRecieve(String connType, String deviceId, MsgType msgType, final AvData avData) {
    // When currentDeviceId is null the equals check fails, so the frame is logged and dropped.
    if (!deviceId.equals(this.controller.currentDeviceId)) {
      Log.w(MediaPlayerController.logTag, "-------- 不是本设备的流 onRecieve deviceId=" + deviceId + ",mDeviceId=" + this.controller.currentDeviceId);
      return;
    }
    // Counting happens before the play-type, connection and channel checks, so 4K frames and
    // frames from other channels are counted too.
    this.controller.countVideoFrame();
    // A key frame resets the count to 0, so key, P, P gives 0, 1, 2.
    this.controller.framesSinceKeyFrame++;
    if (avData.getKey_frame() == 1) {
      this.controller.lastKeyFrameTime = System.currentTimeMillis();
      this.controller.framesSinceKeyFrame = 0;
    }
    // contains("VIDEO_CONN") also matches "VIDEO_CONN_4K", so that exact value is excluded here
    // and goes to the else-if branch. Only frames whose channel equals startChannel are used.
    if (this.controller.playType == PlayType.LIVE_PLAY && connType.contains("VIDEO_CONN") && !connType.equals("VIDEO_CONN_4K") && avData.getCh_no() == this.controller.startChannel) {
      this.controller.onAvData(avData);
      if (this.controller.mediaDataSource != null) {
        // Only frames from this branch are marked for speed control; 4K frames reach the data
        // source unmarked.
        avData.setNeedToControlSpeed(AvData.NEED_TO_CONTROL_SPEED);
        this.controller.mediaDataSource.putAvData(avData);
      }
      if (this.controller.trafficMonitor != null) {
        this.controller.trafficMonitor.addTrafficStat(System.currentTimeMillis(), avData == null ? 0 : avData.getSize());
      }
      if (this.controller.recorder != null && this.controller.recorder.isRecording()) {
        // The lock is this callback instance, so flushing and clearing the cache form one step
        // against other calls into this same callback.
        synchronized (this) {
          // Flush the frames cached before recording started, then the current one
          if (this.controller.videoCache != null && this.controller.videoCache.size() > 0) {
            Log.w(MediaPlayerController.logTag, "--------onRecieve 获取到视频数据 live data getTime_stamp=" + avData.getTime_stamp() + ",count=" + this.controller.framesSinceKeyFrame + ",mCacheVideo.size=" + this.controller.videoCache.size());
            for (int i = 0; i < this.controller.videoCache.size(); i++) {
              Log.w(MediaPlayerController.logTag, "--------onRecieve 获取到视频数据 avData=" + this.controller.videoCache.get(i).getKey_frame() + ",mCacheVideo size=" + this.controller.videoCache.size() + ",i=" + i + ",timestamp=" + this.controller.videoCache.get(i).getTime_stamp());
              this.controller.recorder.queueVideoFrame(this.controller.videoCache.get(i));
            }
            Log.w(MediaPlayerController.logTag, "--------onRecieve 获取到视频数据 add cache over");
          }
          // Clearing after the flush means each cached frame is queued once; while recording
          // continues, the cache stays empty and frames go straight to the recorder.
          this.controller.videoCache.clear();
          this.controller.recorder.queueVideoFrame(avData);
        }
      } else {
        // Keep only the frames since the latest key frame
        if (avData.getKey_frame() == 1) {
          if (!(this.controller.recorder == null)) {
            // While not recording, each key frame is passed to updateExtraData, so the recorder
            // holds the latest key frame's data before it starts.
            this.controller.recorder.updateExtraData(avData);
          }
          // Audio is cleared with video so both caches restart at the same key frame. For example,
          // frames K1 P P K2 P leave videoCache holding K2, P.
          this.controller.videoCache.clear();
          this.controller.audioCache.clear();
        }
        this.controller.videoCache.add(avData);
      }
    } else if (this.controller.currentDeviceId != null && deviceId.equals(this.controller.currentDeviceId) && this.controller.playType == PlayType.LIVE_PLAY && connType.equals("VIDEO_CONN_4K") && avData.getCh_no() == this.controller.startChannel) {
      if (this.controller.mediaDataSource != null) {
        this.controller.mediaDataSource.putAvData(avData);
      }
      if (this.controller.trafficMonitor != null) {
        this.controller.trafficMonitor.addTrafficStat(System.currentTimeMillis(), avData == null ? 0 : avData.getSize());
      }
      if (this.controller.recorder != null && this.controller.recorder.isRecording()) {
        synchronized (this) {
          if (this.controller.videoCache != null && this.controller.videoCache.size() > 0) {
            Log.w(MediaPlayerController.logTag, "--------onRecieve 获取到视频数据 live data getTime_stamp=" + avData.getTime_stamp() + ",count=" + this.controller.framesSinceKeyFrame + ",mCacheVideo.size=" + this.controller.videoCache.size());
            int i = 0;
            while (i < this.controller.videoCache.size()) {
              Log.w(MediaPlayerController.logTag, "--------onRecieve 获取到视频数据 avData=" + this.controller.videoCache.get(i).getKey_frame() + ",mCacheVideo size=" + this.controller.videoCache.size() + ",i=" + i + ",timestamp=" + this.controller.videoCache.get(i).getTime_stamp());
              this.controller.recorder.queueVideoFrame(this.controller.videoCache.get(i));
              i++;
            }
            Log.w(MediaPlayerController.logTag, "--------onRecieve 获取到视频数据 add cache over");
          }
          this.controller.videoCache.clear();
          this.controller.recorder.queueVideoFrame(avData);
        }
      } else {
        if (avData.getKey_frame() == 1) {
          if (!(this.controller.recorder == null)) {
            this.controller.recorder.updateExtraData(avData);
          }
          this.controller.videoCache.clear();
          this.controller.audioCache.clear();
        }
        this.controller.videoCache.add(avData);
      }
    }
  }
}
