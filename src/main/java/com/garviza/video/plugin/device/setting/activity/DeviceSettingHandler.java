package com.garviza.video.plugin.device.setting.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the given looper. what 0 requests calibration status for the activity's device, what 1
 * cancels any queued 0, and other codes are ignored.
 */
class DeviceSettingHandler extends Handler {
    final DeviceSettingActivity activity;

    DeviceSettingHandler(DeviceSettingActivity deviceSettingActivity, Looper looper) {
        super(looper);
        this.activity = deviceSettingActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                DeviceSettingActivity deviceSettingActivity = this.activity;
                deviceSettingActivity.calibrationPresenter.queryCalibration(deviceSettingActivity.deviceId);
                return;
            // A 0 already being handled is unaffected; only queued ones are removed.
            case 1:
                // Drop any pending status request
                removeMessages(0);
                return;
            default:
                return;
        }
    }
}
