/*
 * Runnable that refreshes the live-view controls after a device status change. It sets the
 * return-to-live button's visibility from the play mode and resets the guard, page index and
 * traffic display. It then picks a connection state from the status and play type it was given.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.player.mode.PlayerMode;
import com.fenravio.libijkplayer.mode.PlayType;

/**
 * 设备状态变化
 */
class DeviceStatusChangeTask implements Runnable {

  final IpcVideoFragmentRef holder;
  final int status;
  final PlayType playType;

  DeviceStatusChangeTask(IpcVideoFragmentRef holder, int status, PlayType playType) {
    this.holder = holder;
    this.status = status;
    this.playType = playType;
  }

  @Override
  public void run() {

    // Only play mode 2 hides the return-to-live button. Every other mode shows it.
    if (holder.fragment.playMode == 2) {
      Log.i(IpcVideoFragment.TAG2, "onDeviceStatusChange, else mode, hide return to live");
      holder.fragment.tv_return_to_live_fab.setVisibility(View.GONE);
    } else {
      holder.fragment.tv_return_to_live_fab.setVisibility(View.VISIBLE);
    }

    holder.fragment.setGuardVisible(false);
    holder.fragment.function_controller_view.setPageIndex(0);
    holder.fragment.setTrafficMonitor(false);
    // Status 0 marks the device online. Any other status marks it asleep and disables the buttons.
    // The exception is the two cloud playback types, where the connection state is left as it was.
    if (status == 0) {
      holder.fragment.function_controller_view.setConnectionState(PlayerMode.DeviceOnlineState.ONLINE);
    } else if (playType != PlayType.CLOUD_ALL_DAY_PLAY && playType != PlayType.CLOUD_CLIPS_PLAY) {
      Log.w(IpcVideoFragment.TAG2, "onDeviceStatusChange www22 status=" + status + ",playType=" + playType);
      holder.fragment.function_controller_view.setConnectionState(PlayerMode.DeviceOnlineState.SLEEP);
      holder.fragment.function_controller_view.setBtnEnable(PlayerMode.DeviceOnlineState.SLEEP);
    }
  }
}
