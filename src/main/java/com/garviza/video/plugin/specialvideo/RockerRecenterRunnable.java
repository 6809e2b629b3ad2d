/*
 * Delayed task posted by PtzRockerListener.onFinish when the rocker was released early; it sends
 * the center direction to the device through the listener's fragment, then logs.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.widget.RockerView;

class RockerRecenterRunnable implements Runnable {
  final PtzRockerListener rockerListener;

  RockerRecenterRunnable(PtzRockerListener rockerListener) {
    this.rockerListener = rockerListener;
  }

  @Override
  public void run() {
    rockerListener.fragment.rockerController.sendDirection(rockerListener.fragment.device, RockerView.RockerDirection.DIRECTION_CENTER);
    Log.i("SpecialVideoFragment", "rockerView onFinish:  postDelayed: DIRECTION_CENTER");
  }
}
