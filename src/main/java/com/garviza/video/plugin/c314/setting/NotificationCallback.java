/*
 * Callback for a host request that sets notifications; the result is not applied to the screen
 * either way.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * The host keeps the notification setting; only a failure is logged.
 */
class NotificationCallback implements ICallback {

    final HouseGuardSettingActivity activity;

    NotificationCallback(HouseGuardSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        // The log tag names the activity, and the entry carries the code and message from the
        // host.
        Log.e("HouseGuardSettingActivity", "setNotification onFailure " + code + " " + msg);
    }

}
