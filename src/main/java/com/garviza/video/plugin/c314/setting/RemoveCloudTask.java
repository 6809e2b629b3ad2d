/*
 * Ends a cloud removal: it closes the remove dialog through dismissRemoveDialog, then toasts
 * remove_cloud_success on the activity.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class RemoveCloudTask implements Runnable {
    final SettingActivity activity;

    RemoveCloudTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissRemoveDialog();
        ToastUtil.showToast(activity, R.string.remove_cloud_success);
    }
}
