package com.garviza.video.plugin.device.setting.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the given looper. MSG_CHECK_CALIBRATION requests calibration status for the activity's
 * device, MSG_CALIBRATION_FINISHED cancels any queued check, and other codes are ignored.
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
            case DeviceSettingActivity.MSG_CHECK_CALIBRATION:
                this.activity.calibrationPresenter.queryCalibration(this.activity.deviceId);
                return;
            // A check already being handled is unaffected; only queued ones are removed.
            case DeviceSettingActivity.MSG_CALIBRATION_FINISHED:
                // Drop any pending status request
                removeMessages(DeviceSettingActivity.MSG_CHECK_CALIBRATION);
                return;
            default:
                return;
        }
    }
}
