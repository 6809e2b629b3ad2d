/*
 * On OK in the format confirmation dialog, posts the String event "formatSdCard" on the default
 * EventBus and asks the record plan presenter to format the activity's device; any button then
 * closes the dialog.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.zendanor.video.tip.HwCommonDialog;

import org.greenrobot.eventbus.EventBus;

class FormatSdCardDialogListener implements HwCommonDialog.HwCommonDialogListener {
    final LocalRecordManageActivity activity;

    FormatSdCardDialogListener(LocalRecordManageActivity localRecordManageActivity) {
        this.activity = localRecordManageActivity;
    }

    @Override // com.zendanor.video.tip.HwCommonDialog.HwCommonDialogListener
    public void onButtonClick(HwCommonDialog dialog, View v, HwCommonDialog.HwCommonDialogButton button) {
        if (button == HwCommonDialog.HwCommonDialogButton.OK) {
            // The event is posted before the format request starts, so String subscribers hear of
            // it first.
            EventBus.getDefault().post("formatSdCard");
            this.activity.recordPlanPresenter.formatSdCard(this.activity.deviceId, 1);
        }
        dialog.dismiss();
    }
}
