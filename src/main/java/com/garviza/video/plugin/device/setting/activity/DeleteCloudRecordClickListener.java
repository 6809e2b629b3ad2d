/*
 * On each tap, shows the confirmation dialog passed in at construction. The listener does no
 * deletion itself, and the activity is only stored.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * The delete row of CloudServiceSettingActivity asks for confirmation first.
 */
class DeleteCloudRecordClickListener implements View.OnClickListener {
    final CloudServiceSettingActivity activity;
    final CommonDialog2 removeDialog;

    DeleteCloudRecordClickListener(CloudServiceSettingActivity activity, CommonDialog2 removeDialog) {
        this.activity = activity;
        this.removeDialog = removeDialog;
    }

    @Override
    public void onClick(View v) {
        removeDialog.show();
    }
}
