/*
 * Runs two host calls in turn. When binding to the host service succeeds, it asks the host to
 * delete the device for the current user. Each outcome hides the loading dialog. A failed bind or
 * delete shows the error message as a tip. Only a successful delete finishes the activity.
 */
package com.garviza.video.plugin.c314.setting;

import app.VelravikApplication;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Once the host service is bound, asks the host to remove the offline device; the outcome
 * closes the loading dialog, and a success closes the screen.
 */
class BindServiceCallback implements ICallback {
    final OfflineSettingActivity activity;

    BindServiceCallback(OfflineSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        // The delete is sent only after the bind succeeds, so this nested callback runs only after
        // a successful bind.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                .deleteDevice(VelravikApplication.getInstance().getUserId2(), new ICallback() {
                    @Override
                    public void onSuccess(int code, String msg, String response) {
                        activity.hideLoading();
                        activity.finish();
                    }

                    @Override
                    public void onFailure(int errcode, String errMsg, String response) {
                        activity.hideLoading();
                        activity.showTip(errMsg);
                    }
                });
    }

    @Override
    public void onFailure(int errcode, String errMsg, String response) {
        // A failed bind is handled like a failed delete: loading closes, the error shows, and the
        // screen stays open.
        activity.hideLoading();
        activity.showTip(errMsg);
    }
}
