package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

/**
 * Dismisses loading, removes the local files, shows the toast, and clears the app cache last.
 */
class DeviceDeletedTask implements Runnable {
    final SettingActivity2 activity;

    DeviceDeletedTask(SettingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showRetry();
        activity.refreshLocalFile();
        ToastUtil.showToast(activity.getApplicationContext(), R.string.delete_dev_success);
        AppCacheUtil.clear();
    }
}
