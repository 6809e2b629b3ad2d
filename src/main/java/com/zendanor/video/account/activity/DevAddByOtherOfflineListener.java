/*
 * Opens OfflineSettingActivity from DevAddByOtherActivity's settings button, using the held
 * activity rather than the clicked view as the launching context.
 */
package com.zendanor.video.account.activity;

import android.view.View;

import com.garviza.video.plugin.c314.setting.OfflineSettingActivity;

class DevAddByOtherOfflineListener implements View.OnClickListener {

    final DevAddByOtherActivity activity;

    DevAddByOtherOfflineListener(DevAddByOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OfflineSettingActivity.start(activity);
    }
}
