package com.garviza.video.plugin.c314.setting;

import app.VelravikApplication;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Once the host service is bound, loads the device name into the name row. The key is the user id in the Huawei flavor, else the plugin key.
 */
class HostServiceConnection implements ICallback {
    final SettingForGDActivity activity;

    HostServiceConnection(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        if (VelravikApplication.isHuaweiFlavor()) {
            activity.renamePresenter.loadPrivacy(VelravikApplication.getInstance().getUserId2(), activity.deviceName);
        } else {
            activity.renamePresenter.loadPrivacy(VelravikApplication.getInstance().getPluginKey(), activity.deviceName);
        }
    }

    @Override
    public void onFailure(int code, String msg, String data) {
    }
}
