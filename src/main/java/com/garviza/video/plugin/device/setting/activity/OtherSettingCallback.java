/*
 * Receives the success and failure results of a plugin communication request made for
 * OtherSettingActivity; neither handler takes any action.
 */
package com.garviza.video.plugin.device.setting.activity;

import com.huawei.smarthome.plugin.communicate.ICallback;

class OtherSettingCallback implements ICallback {
    final OtherSettingActivity activity;

    OtherSettingCallback(OtherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int reqID, String serviceId, String key) {
    }

    @Override
    public void onFailure(int reqID, String errorCode, String msg) {
    }
}
