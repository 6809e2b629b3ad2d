package com.zendanor.video.settings;

import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * The settings screen binds the host's remote service again after a rename found it unbound; a
 * failed bind is shown with its code.
 */
class RemoteBindCallback implements ICallback {
    final SettingActivity activity;

    RemoteBindCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
    }

    @Override
    public void onFailure(int errcode, String errMsg, String response) {
        activity.showErrorMessage(" -" + errcode);
    }
}
