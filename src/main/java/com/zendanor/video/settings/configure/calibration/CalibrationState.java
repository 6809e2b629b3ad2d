package com.zendanor.video.settings.configure.calibration;

/**
 * The pan-tilt calibration as the device reports it: 1 running, 2 done, 3 failed.
 */
public enum CalibrationState {
    DOING,
    COMPLETED,
    ERROR;

    public static CalibrationState valueOf(int state) {
        return state == 1 ? DOING : state == 2 ? COMPLETED : ERROR;
    }
}
