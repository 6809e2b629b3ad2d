/*
 * Reacts to the result of a smart-home plugin call: on success it reloads the settings of the
 * activity's device for the current user, and it ignores failures.
 */
package com.garviza.video.plugin.device.setting.activity;

import app.VelravikApplication;

import com.huawei.smarthome.plugin.communicate.ICallback;

class GeneralSettingCallback implements ICallback {

    final GeneralSettingActivity activity;

    GeneralSettingCallback(GeneralSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int errCode, String response, String data) {
        // Reads the presenter and deviceId fields of the activity at callback time, so the reload
        // targets whatever device the activity holds when the result arrives.
        activity.presenter.loadSettings(VelravikApplication.getInstance().getUserId2(), activity.deviceId);
    }

    @Override
    public void onFailure(int errCode, String response, String data) {

    }
}
