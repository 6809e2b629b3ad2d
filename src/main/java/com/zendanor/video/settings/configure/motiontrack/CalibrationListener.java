package com.zendanor.video.settings.configure.motiontrack;

import com.zendanor.video.settings.configure.calibration.CalibrationState;

/**
 * Replies of the pan-tilt calibration: to the start request, and to each later state query.
 */
public interface CalibrationListener {
    void onCalibrationState(CalibrationState calibrationState);

    void onCalibrationStart(CalibrationState calibrationState);
}
