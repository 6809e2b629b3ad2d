/*
 * Receives the push request result for the AI settings activity. A failure stores the error code
 * on the activity and schedules UI-thread handling, while success is only logged.
 */
package com.garviza.video.plugin.c314.setting.ai;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class PushCallback implements ICallback {
    final SettingAIActivity activity;

    PushCallback(SettingAIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        LogUtil.e("plugin-push", "push failure");
        // Stored on the activity rather than captured, because PushFailureRunnable reads it back
        // from there later; a second failure before that runnable runs overwrites it.
        this.activity.pushErrorCode = code;
        this.activity.runOnUiThread(new PushFailureRunnable(this));
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        LogUtil.e("plugin-push", "push success");
    }
}
