package com.garviza.video.plugin.videoplayer.fragment;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.widget.RockerView;

/**
 * Deferred centre command from RockerListener.onFinish; it reads the fragment's device when it runs, not when it
 * is posted.
 */
class RockerCenterRunnable implements Runnable {
  final RockerListener rockerListener;

  RockerCenterRunnable(RockerListener rockerListener) {
    this.rockerListener = rockerListener;
  }

  @Override public void run() {
    Log.i(FunctionFragment.TAG, "verticalRockerView onFinish:  postDelayed: DIRECTION_CENTER");
    this.rockerListener.fragment.pspController.moveDirection(this.rockerListener.fragment.device, RockerView.RockerDirection.DIRECTION_CENTER);
  }
}
