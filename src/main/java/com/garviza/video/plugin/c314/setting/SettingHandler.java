/*
 * Handler on the given looper that drives calibration queries. Message 0 asks the activity's
 * calibration presenter to query the activity's device id. Message 1 removes any pending 0
 * messages, and other codes are ignored.
 */
package com.garviza.video.plugin.c314.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SettingHandler extends Handler {

    final SettingActivity activity;

    SettingHandler(SettingActivity settingActivity, Looper myLooper) {
        super(myLooper);
        activity = settingActivity;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what == 1) {
                removeMessages(0);
                return;
            }
            return;
        }
        activity.calibrationPresenter.queryCalibration(activity.deviceId);
    }

}
