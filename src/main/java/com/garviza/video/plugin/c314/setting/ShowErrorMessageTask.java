package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

/**
 * Closes the loading dialog and shows the delete failure toast with the message after one space.
 */
class ShowErrorMessageTask implements Runnable {
    final SettingActivity2 activity;
    final String msg;

    ShowErrorMessageTask(SettingActivity2 activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        activity.showRetry();
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.delete_dev_fail) + " " + msg);
    }
}
