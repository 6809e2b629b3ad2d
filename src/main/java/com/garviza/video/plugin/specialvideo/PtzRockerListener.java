/*
 * Turns rocker gestures into direction commands for the fragment's device. A direction is sent
 * only when the device is online and no calibration is running; otherwise the device status or a
 * calibrating toast is shown. The send time kept in rockerStartTime is what onFinish uses to
 * decide whether to send the center direction at once or to post RockerRecenterRunnable.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.widget.RockerView;

class PtzRockerListener implements RockerView.RockerListener {
  final SpecialVideoFragment fragment;
  /**
   * Fixed at construction; while true, every direction is refused with a toast, and the online
   * check is made before it.
   */
  final boolean calibrating;

  PtzRockerListener(SpecialVideoFragment fragment, boolean calibrating) {
    this.fragment = fragment;
    this.calibrating = calibrating;
  }

  @Override
  public void onDirection(RockerView.RockerDirection rockerDirection) {
    if (fragment.device.getOnlineType() != OnlineType.ONLINE) {
      fragment.showDevStatus(fragment.device.getOnlineType());
      return;
    }
    if (calibrating) {
      ToastUtil.show(BaseApplication.appContext, R.string.setting_pan_tilt_calibrating_calibrating);
      return;
    }
    fragment.rockerStartTime = System.currentTimeMillis();
    fragment.rockerController.sendDirection(fragment.device, rockerDirection);
    Log.i("SpecialVideoFragment", "rockerView direction: " + rockerDirection.name()
        + "   rockerStartTime: " + fragment.rockerStartTime);
  }

  @Override
  public void onFinish() {
    Log.i("SpecialVideoFragment", "rockerView onFinish: "
        + " rockerStartTime: " + fragment.rockerStartTime);
    // keep the move running for at least 200 ms before recentering
    if ((System.currentTimeMillis() - fragment.rockerStartTime) < 200) {
      // The delay is whatever remains of 200 ms: a release 50 ms after the last direction gives a
      // 150 ms delay.
      fragment.handler.postDelayed(new RockerRecenterRunnable(this),
          (200 - (System.currentTimeMillis() - fragment.rockerStartTime)));
    } else {
      fragment.rockerController.sendDirection(fragment.device, RockerView.RockerDirection.DIRECTION_CENTER);
      Log.i("SpecialVideoFragment", "rockerView onFinish: DIRECTION_CENTER");
    }
  }

  @Override
  public void onStart() {
    // Only a toast is shown here; onStart does not block the onDirection calls that follow.
    if (!fragment.hasControlPermission) {
      ToastUtil.show(fragment.getActivity(), R.string.no_share_video_ctrl_permission);
    }
  }
}
