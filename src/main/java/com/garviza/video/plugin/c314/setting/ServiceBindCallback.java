package com.garviza.video.plugin.c314.setting;

import com.huawei.smarthome.plugin.communicate.ICallback;
import com.zendanor.video.settings.hqfrs.HqfrsView;
import com.velravik.sdk.utils.LogUtil;

/**
 * Runs once the host service is bound: binds the remote control service, whose callback loads
 * the device's privacy state.
 */
class ServiceBindCallback implements ICallback {
    final HqfrsView activity;

    ServiceBindCallback(HqfrsView activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        activity.bindRemoteService2();
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        LogUtil.e("SettingActivity", "bindService onFailure " + code + " " + msg);
    }
}
