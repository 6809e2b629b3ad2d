/*
 * Reports a failed device delete: it closes the loading indicator first, then toasts
 * delete_dev_fail through the application context, and finally clears the app cache through
 * AppCacheUtil.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

class DeleteFailTask implements Runnable {
    final SettingActivity activity;

    DeleteFailTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoading();
        ToastUtil.showToastText(activity.getApplicationContext(), activity.getString(R.string.delete_dev_fail));
        AppCacheUtil.clearCache();
    }
}
