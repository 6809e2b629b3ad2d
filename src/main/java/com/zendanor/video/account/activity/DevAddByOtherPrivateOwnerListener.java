package com.zendanor.video.account.activity;

import android.view.View;

import com.garviza.video.plugin.c314.setting.OfflineSettingActivity;

/**
 * "Set it up again": the owner of a device that another account holds goes to offline settings.
 */
class DevAddByOtherPrivateOwnerListener implements View.OnClickListener {
    final DevAddByOtherActivity activity;

    DevAddByOtherPrivateOwnerListener(DevAddByOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OfflineSettingActivity.start(activity);
    }
}
