/*
 * Handles SD-card playback frames. For SD play type on an SD connection, it reports each frame's
 * timestamp, tracks elapsed playback time, and hands the frame to the data source, traffic monitor
 * and recorder. Like the live handler, it caches frames from the latest key frame while not
 * recording, then flushes them first once recording starts. No device-id check is made, and
 * countVideoFrame runs for every frame whatever its type or connection.
 */
package com.fenravio.libijkplayer;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.fenravio.libijkplayer.mode.PlayType;

class SdVideoDataCallback implements OnVideoDataCallback {
  final MediaPlayerController controller;

  SdVideoDataCallback(MediaPlayerController mediaPlayerController) {
    this.controller = mediaPlayerController;
  }

  @Override
  public void onRecieve(String connType, String deviceId, MsgType msgType, AvData videoData) {
    this.controller.countVideoFrame();
    if (this.controller.playType == PlayType.SD_PLAYTYPE && connType.contains("SD_CONN")) {
      if (MediaPlayerController.callback != null) {
        // The long timestamp is cast to int, so values outside int range wrap.
        MediaPlayerController.callback.onPlayStateChanged((int) videoData.getTime_stamp());
      }
      this.controller.onAvData(videoData);
      // sdStarted marks the first frame after a start, and its timestamp becomes sdPosition. For
      // example, a first frame at 5000 and a later one at 8000 give an sdDuration of 3000.
      if (this.controller.sdStarted) {
        this.controller.sdStarted = false;
        this.controller.sdPosition = videoData.getTime_stamp();
      }
      this.controller.sdDuration = videoData.getTime_stamp() - this.controller.sdPosition;
      if (this.controller.mediaDataSource != null) {
        this.controller.mediaDataSource.putAvData(videoData);
      }
      if (this.controller.trafficMonitor != null) {
        this.controller.trafficMonitor.addTrafficStat(System.currentTimeMillis(), videoData == null ? 0 : videoData.getSize());
      }
      if (this.controller.recorder != null && this.controller.recorder.isRecording()) {
        synchronized (this) {
          // Flush the frames cached before recording started, then the current one
          if (this.controller.videoCache != null && this.controller.videoCache.size() > 0) {
            for (int i = 0; i < this.controller.videoCache.size(); i++) {
              this.controller.recorder.queueVideoFrame(this.controller.videoCache.get(i));
            }
          }
          this.controller.videoCache.clear();
          this.controller.recorder.queueVideoFrame(videoData);
        }
      } else {
        // While not recording, a key frame restarts both caches, and the current frame is then
        // appended to the video cache.
        if (videoData.getKey_frame() == 1) {
          if (!(this.controller.recorder == null)) {
            this.controller.recorder.updateExtraData(videoData);
          }
          this.controller.videoCache.clear();
          this.controller.audioCache.clear();
        }
        this.controller.videoCache.add(videoData);
      }
    }
  }
}
