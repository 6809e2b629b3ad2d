package com.garviza.video.plugin.c314.setting.pushmsg;

import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.utils.LogUtil;

/**
 * Result of handing the push switch to the host's notification setting. A failure is reported to
 * the activity on its UI thread.
 */
class HuaweiNotificationCallback implements ICallback {
    final PushMsgManageActivity activity;

    HuaweiNotificationCallback(PushMsgManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int taskId, String data, String payload) {
        LogUtil.d("PushMsgManage", "setNotification onSuccess");
    }

    @Override
    public void onFailure(int errCode, String data, String payload) {
        LogUtil.e("PushMsgManage", "setNotification onFailure error code = " + errCode);
        activity.runOnUiThread(() -> activity.onSetHuaweiPushStatusFailed(errCode));
    }
}
