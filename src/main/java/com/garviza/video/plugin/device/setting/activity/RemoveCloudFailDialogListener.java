/*
 * Every button of the deletion-failure notice only dismisses it. No request is sent and nothing on
 * the activity changes.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * Closes the "could not delete" notice of CloudServiceSettingActivity.
 */
class RemoveCloudFailDialogListener implements CommonDialog2.CommonDialogListener {
    final CloudServiceSettingActivity activity;

    RemoveCloudFailDialogListener(CloudServiceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View v, CommonDialog2.CommonDialogButton button) {
        dialog.dismiss();
    }
}
