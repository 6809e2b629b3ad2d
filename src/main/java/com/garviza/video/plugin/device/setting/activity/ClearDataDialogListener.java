/*
 * Handles the clear-data confirmation dialog: on OK it logs the request and asks the activity's
 * settings presenter to clear data for the activity's deviceId.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.tip.CommonDialog2;

class ClearDataDialogListener implements CommonDialog2.CommonDialogListener {
    final AboutSettingActivity activity;

    ClearDataDialogListener(AboutSettingActivity aboutSettingActivity) {
        this.activity = aboutSettingActivity;
    }

    @Override // com.zendanor.video.tip.CommonDialog2.CommonDialogListener
    public void onButtonClick(CommonDialog2 dialog, View v, CommonDialog2.CommonDialogButton button) {
        // Only OK starts the clear; any other button just closes the dialog.
        if (button == CommonDialog2.CommonDialogButton.OK) {
            LogUtil.i(AboutSettingActivity.TAG, "pxl||About deny TOS, clearing device data");
            this.activity.settingsPresenter.clearDeviceData2(this.activity.deviceId);
        }
        // Dismissal runs for every button, so the dialog also closes right after the clear request
        // is sent.
        dialog.dismiss();
    }
}
