/*
 * On a successful callback, it has the activity's privacy presenter load privacy data for the
 * activity's deviceName; a failure callback does nothing, and the code, message and data arguments
 * are never read.
 */
package com.garviza.video.plugin.c314.setting;

import app.VelravikApplication;

import com.huawei.smarthome.plugin.communicate.ICallback;

class DeviceInfoCallback implements ICallback {
    final SettingActivity activity;

    DeviceInfoCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        // The flavor check picks the key: getUserId2 when it returns true, otherwise the plugin
        // key, with the same deviceName either way.
        if (VelravikApplication.isHuaweiFlavor()) {
            activity.privacyPresenter.loadPrivacy(VelravikApplication.getInstance().getUserId2(), activity.deviceName);
        } else {
            activity.privacyPresenter.loadPrivacy(VelravikApplication.getInstance().getPluginKey(), activity.deviceName);
        }
    }

    @Override
    public void onFailure(int code, String msg, String data) {
    }
}
