package com.garviza.video.plugin.device.setting.activity;

/**
 * Carries the failure code onto the UI thread so that onSetHuaweiPushMsgStatusFail runs there.
 */
class SetNotificationFailureRunnable implements Runnable {
    final int errorCode;
    final SetNotificationCallback callback;

    SetNotificationFailureRunnable(SetNotificationCallback setNotificationCallback, int i) {
        this.callback = setNotificationCallback;
        this.errorCode = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.activity.onSetHuaweiPushStatusFailed(this.errorCode);
    }
}
