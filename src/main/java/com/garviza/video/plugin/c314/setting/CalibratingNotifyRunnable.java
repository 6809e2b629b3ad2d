package com.garviza.video.plugin.c314.setting;

import com.zendanor.video.util.ToastUtil;

/**
 * Shows the message as a toast on the main thread.
 */
class CalibratingNotifyRunnable implements Runnable {
    final SettingForGDActivity activity;
    final String msg;

    CalibratingNotifyRunnable(SettingForGDActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity, msg);
    }
}
