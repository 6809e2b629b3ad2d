/*
 * Runnable that deselects the record button and, only when DeviceHelper reports the device as 4K,
 * turns the player's video quality switch back on.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.device.DeviceHelper;

/**
 * 取消录像选中状态，4K 设备重新启用清晰度切换
 */
class RecordStatusResetTaskAlt implements Runnable {

  final IpcVideoFragmentRef holder;

  RecordStatusResetTaskAlt(IpcVideoFragmentRef holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    holder.fragment.function_controller_view.setRecordSelected(false);
    // For non-4K devices the quality control keeps its current state.
    if (DeviceHelper.is4KDevice(holder.fragment.device)) {
      Log.w(IpcVideoFragment.TAG2, "onPhotoAndRecordStatus  setVideoQualityEnable   true");
      holder.fragment.video_player.setVideoQualityEnable(true);
    }
  }
}
