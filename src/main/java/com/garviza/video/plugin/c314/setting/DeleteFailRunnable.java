/*
 * Closes out a failed device deletion on the settings screen. It hides the loading indicator and
 * shows a toast with the failure text, a space, and the device name.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class DeleteFailRunnable implements Runnable {
    final SettingActivity activity;
    final String deviceName;

    DeleteFailRunnable(SettingActivity activity, String deviceName) {
        this.activity = activity;
        this.deviceName = deviceName;
    }

    @Override
    public void run() {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.delete_dev_fail) + " " + this.deviceName);
    }
}
