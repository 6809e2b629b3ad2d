package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

/**
 * Closes the loading dialog and shows the delete failure toast.
 */
class ShowToastTask implements Runnable {
    final SettingActivity2 activity;

    ShowToastTask(SettingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showRetry();
        ToastUtil.showToast(activity.getApplicationContext(), R.string.delete_dev_fail);
    }
}
