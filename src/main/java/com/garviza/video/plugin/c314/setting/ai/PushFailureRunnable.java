/*
 * Runs on the UI thread after a push failure and reports the error code that PushCallback last
 * stored on the activity.
 */
package com.garviza.video.plugin.c314.setting.ai;

class PushFailureRunnable implements Runnable {
    final PushCallback pushCallback;

    PushFailureRunnable(PushCallback pushCallback) {
        this.pushCallback = pushCallback;
    }

    @Override
    public void run() {
        SettingAIActivity settingAIActivity = this.pushCallback.activity;
        settingAIActivity.onPushFailed(settingAIActivity.pushErrorCode);
    }
}
