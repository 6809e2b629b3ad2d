/*
 * When run, shows message as a toast in the SettingActivity's context, so a caller can post it,
 * for example with runOnUiThread.
 */
package com.zendanor.video.settings;

import com.zendanor.video.util.ToastUtil;

/**
 * Shows an error of the settings presenter.
 */
class ErrorMessageRunnable implements Runnable {
    final SettingActivity activity;
    final String message;

    ErrorMessageRunnable(SettingActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.show(activity, message);
    }
}
