/*
 * When run, asks the fragment's presenter again for the calibration status of the saved path.
 */
package com.garviza.video.plugin.videoplayer.fragment;

class CalibrationRetryTask implements Runnable {
  final CalibrationStateListener outer;

  CalibrationRetryTask(CalibrationStateListener outer) {
    this.outer = outer;
  }

  @Override public void run() {
    // sSavedPath is static and is read when the task runs, not when it is posted.
    this.outer.fragment.pspSettingPresenter.queryCalibration(FunctionFragment.sSavedPath);
  }
}
