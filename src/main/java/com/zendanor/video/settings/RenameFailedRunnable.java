/*
 * Toasts a rename failure over the settings activity when run.
 */
package com.zendanor.video.settings;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

/**
 * Tells that renaming failed, with the reason the host gave.
 */
class RenameFailedRunnable implements Runnable {
    final SettingActivity activity;
    final String reason;

    RenameFailedRunnable(SettingActivity activity, String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public void run() {
        // No separator is added, so any spacing must come from the string resource or from reason.
        ToastUtil.show(activity, activity.getString(R.string.set_dev_name_fail) + reason);
    }
}
