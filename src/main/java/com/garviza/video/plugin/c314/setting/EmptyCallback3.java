package com.garviza.video.plugin.c314.setting;

import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Ignores both success and failure. Use it where the result of the call needs no handling.
 */
class EmptyCallback3 implements ICallback {

    final SettingActivity activity;

    EmptyCallback3(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, String s, String s1) {

    }

    @Override
    public void onFailure(int i, String s, String s1) {

    }

}
