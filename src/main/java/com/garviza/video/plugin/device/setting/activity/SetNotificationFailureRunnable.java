package com.garviza.video.plugin.device.setting.activity;

/**
 * Carries the failure code onto the UI thread so that onSetHuaweiPushMsgStatusFail runs there.
 */
class SetNotificationFailureRunnable implements Runnable {
    final int errorCode;
    final SetNotificationCallback callback;

    SetNotificationFailureRunnable(SetNotificationCallback setNotificationCallback, int errorCode) {
        this.callback = setNotificationCallback;
        this.errorCode = errorCode;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.activity.onSetHuaweiPushStatusFailed(this.errorCode);
    }
}
