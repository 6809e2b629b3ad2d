/*
 * Implements ICallback for SettingActivity with empty bodies. Both success and failure results are
 * accepted and discarded, and neither touches the activity.
 */
package com.garviza.video.plugin.c314.setting;

import com.huawei.smarthome.plugin.communicate.ICallback;

class EmptyCallback3 implements ICallback {

    final SettingActivity activity;

    EmptyCallback3(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String response) {

    }

    @Override
    public void onFailure(int code, String msg, String response) {

    }

}
