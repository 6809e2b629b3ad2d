/*
 * Runs after a device is deleted: it closes the loading dialog, toasts success and then clears the
 * app cache.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

/**
 * Dismisses loading, shows the toast, and clears the app cache last.
 */
class DeviceDeletedRunnable implements Runnable {
    final SettingForGDActivity activity;

    DeviceDeletedRunnable(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoading();
        // The application context lets the toast outlive the activity as it closes.
        ToastUtil.showToast(activity.getApplicationContext(), R.string.delete_dev_success);
        AppCacheUtil.clear();
    }
}
