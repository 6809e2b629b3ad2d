package com.garviza.video.plugin.c314.setting;

import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * The host opens its voice control screen; the reply is not used.
 */
class VoiceControlCallback implements ICallback {
    final SettingForGDActivity activity;

    VoiceControlCallback(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
    }

    @Override
    public void onFailure(int code, String msg, String data) {
    }
}
