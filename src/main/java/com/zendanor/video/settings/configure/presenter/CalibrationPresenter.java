/*
 * Starts a device's pan-tilt calibration and queries its state afterwards.
 */
package com.zendanor.video.settings.configure.presenter;

public interface CalibrationPresenter {
    void startCalibration(String deviceId);

    void queryCalibration(String deviceId);
}
