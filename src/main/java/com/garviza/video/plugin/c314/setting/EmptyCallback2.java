/*
 * ICallback whose onFailure and onSuccess both do nothing, so the request runs with its code,
 * message and response discarded.
 */
package com.garviza.video.plugin.c314.setting;

import com.huawei.smarthome.plugin.communicate.ICallback;

class EmptyCallback2 implements ICallback {
    final SettingActivity activity;

    EmptyCallback2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg, String response) {

    }

    @Override
    public void onSuccess(int code, String msg, String response) {

    }
}
