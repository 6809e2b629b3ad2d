package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

/**
 * The PTZ calibration row of DeviceSettingActivity starts a calibration.
 */
class CalibrationClickListener implements View.OnClickListener {
    final DeviceSettingActivity activity;

    CalibrationClickListener(DeviceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCalibration();
    }
}
