/*
 * Repeats the calibration query for the current device. CalibrationStatusListener posts it with a
 * 15 second delay while calibration reports DOING.
 */
package com.garviza.video.plugin.specialvideo;

class RetryCalibrationRunnable implements Runnable {
    final CalibrationStatusListener outer;

    RetryCalibrationRunnable(CalibrationStatusListener calibrationStatusListener) {
        this.outer = calibrationStatusListener;
    }

    @Override
    public void run() {
        this.outer.fragment.calibrationPresenter.queryCalibration(SpecialVideoFragment.getDeviceIdStatic());
    }
}
