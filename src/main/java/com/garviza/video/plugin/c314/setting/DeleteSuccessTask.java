/*
 * Finishes a successful device deletion on the activity. In order, it hides the loading indicator,
 * refreshes the room name, shows the delete-success toast and clears the app cache.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

class DeleteSuccessTask implements Runnable {
    final SettingActivity activity;

    DeleteSuccessTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoading();
        activity.refreshRoomName();
        ToastUtil.showToast(activity.getApplicationContext(), R.string.delete_dev_success);
        AppCacheUtil.clear();
    }
}
