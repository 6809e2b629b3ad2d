/*
 * Turns joystick gestures into movement commands for the fragment's device through pspController.
 * onDirection records rockerStartTime on the fragment and sends the direction. onFinish sends
 * DIRECTION_CENTER, either at once or later through RockerCenterRunnable on the fragment's
 * handler. onStart warns when cloudEnabled is false and then sends a LOCk direction change in any
 * case.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.widget.RockerView;

/**
 * Sends joystick directions for the fragment's device; calibrating is fixed when the listener is built, so a
 * state change needs a new listener.
 */
class RockerListener implements RockerView.RockerListener {
  final FunctionFragment fragment;

  final boolean calibrating;

  RockerListener(FunctionFragment fragment, boolean calibrating) {
    this.fragment = fragment;
    this.calibrating = calibrating;
  }

  @Override public void onDirection(RockerView.RockerDirection direction) {
    OnlineType onlineType = this.fragment.device.getOnlineType();
    // An offline device gets a tip and no command, and rockerStartTime is left unchanged.
    if(onlineType != OnlineType.ONLINE) {
      this.fragment.showOfflineTip(this.fragment.device.getOnlineType());
      return;
    }
    // While calibrating, the direction is dropped with a toast and no time is recorded.
    if (this.calibrating) {
      ToastUtil.show(BaseApplication.context, R.string.setting_pan_tilt_calibrating_calibrating);
      return;
    }
    // The time is recorded before moveDirection so that onFinish can measure how long this
    // movement has been running.
    this.fragment.rockerStartTime = System.currentTimeMillis();
    this.fragment.pspController.moveDirection(this.fragment.device, direction);
    Log.i(FunctionFragment.TAG, "verticalRockerView direction: " + direction.name() + "   rockerStartTime: " + this.fragment.rockerStartTime);
  }

  /**
   * onFinish does not check online state or calibration, so center is sent even when onDirection
   * sent nothing.
   */
  @Override public void onFinish() {
    Log.i(FunctionFragment.TAG, "verticalRockerView onFinish:  rockerStartTime: " + this.fragment.rockerStartTime);
    // Keep a movement running for at least 200 ms before returning to center
    if (System.currentTimeMillis() - this.fragment.rockerStartTime < 200) {
      // Example: finishing 50 ms after the start posts the center command with a 150 ms delay. At
      // 200 ms or later, center is sent at once in the else branch.
      this.fragment.handler.postDelayed(new RockerCenterRunnable(this), 200 - (System.currentTimeMillis() - this.fragment.rockerStartTime));
    } else {
      this.fragment.pspController.moveDirection(this.fragment.device, RockerView.RockerDirection.DIRECTION_CENTER);
      Log.i(FunctionFragment.TAG, "verticalRockerView onFinish: DIRECTION_CENTER");
    }
  }

  @Override public void onStart() {
    Log.i(FunctionFragment.TAG, "onStart,hasShareVideoCtrlPermission:" + this.fragment.cloudEnabled);
    // The toast does not return early, so the LOCk command below is still sent without permission.
    if (!this.fragment.cloudEnabled) {
      ToastUtil.show(this.fragment.getActivity(), R.string.no_share_video_ctrl_permission);
    }
    com.fenravio.libijkplayer.DeviceCommands.changeDeviceDirection(this.fragment.device.getDeviceId(), com.velravik.sdk.device.constant.PTZ.LOCk, false);
  }
}
