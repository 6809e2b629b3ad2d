/*
 * Callback for binding the host service from the settings screen; success needs no further step
 * here.
 */
package com.garviza.video.plugin.c314.setting;

import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.utils.LogUtil;

/**
 * Only a failure to bind the host service is logged.
 */
class SmarthomeBindCallback implements ICallback {
    final SettingActivity2 activity;

    SmarthomeBindCallback(SettingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        // The tag names the activity, and the code and message from the host are appended after
        // spaces.
        LogUtil.e("SettingActivity2", "bindService onFailure " + code + " " + msg);
    }
}
