/*
 * Receives the result of a setNotification call through ICallback. Success is only logged; a
 * failure is logged twice and then passed to the activity, with its error code, on the UI thread.
 */
package com.garviza.video.plugin.device.setting.activity;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class SetNotificationCallback implements ICallback {
    final PushMessageSettingActivity activity;

    SetNotificationCallback(PushMessageSettingActivity pushMessageSettingActivity) {
        this.activity = pushMessageSettingActivity;
    }

    @Override
    public void onSuccess(int taskId, String data, String payload) {
        LogUtil.d(PushMessageSettingActivity.TAG, "plugin-push SmarthomeManager2 setNotification onSuccess");
    }

    @Override
    public void onFailure(int errCode, String data, String payload) {
        LogUtil.e(PushMessageSettingActivity.TAG, "plugin-push SmarthomeManager2 setNotification onFailure i = " + errCode);
        LogUtil.s(PushMessageSettingActivity.TAG, "AIDL setNotification onFailure error code = " + errCode);
        // runOnUiThread runs the failure handler immediately when already on the main thread and
        // posts it to that thread otherwise.
        this.activity.runOnUiThread(new SetNotificationFailureRunnable(this, errCode));
    }
}
