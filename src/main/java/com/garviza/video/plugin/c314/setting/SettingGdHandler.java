/*
 * Handler on the supplied looper that drives calibration queries. Message 0 asks
 * calibrationPresenter to query calibration for the activity's device. Message 1 removes any
 * message 0 still queued, but cannot stop one already being handled. Any other code is ignored.
 */
package com.garviza.video.plugin.c314.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SettingGdHandler extends Handler {
    final SettingForGDActivity activity;

    SettingGdHandler(SettingForGDActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.calibrationPresenter.queryCalibration(activity.deviceId);
                break;
            case 1:
                removeMessages(0);
                break;
        }
    }
}
