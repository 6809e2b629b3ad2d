/*
 * Opens OfflineSettingActivity from the more button in DevUnbindActivity's title bar, with the
 * held activity as the launching context.
 */
package com.zendanor.video.account.activity;

import android.view.View;

import com.garviza.video.plugin.c314.setting.OfflineSettingActivity;

class DevUnbindOfflineListener implements View.OnClickListener {

    final DevUnbindActivity activity;

    DevUnbindOfflineListener(DevUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OfflineSettingActivity.start(activity);
    }
}
