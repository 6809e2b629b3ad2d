/*
 * Callback whose success and failure methods both do nothing, so any result or error delivered to
 * it is discarded.
 */
package com.garviza.video.plugin.c314.setting;

import com.huawei.smarthome.plugin.communicate.ICallback;

class EmptyCallback implements ICallback {
    final SettingForGDActivity activity;

    EmptyCallback(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message, String content) {
    }

    @Override
    public void onSuccess(int code, String message, String content) {
    }
}
