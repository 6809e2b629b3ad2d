/*
 * On OK in the reset confirmation dialog, logs the request, sets the activity's operationType to 2
 * and asks the init presenter to reset the device. Any button then closes the dialog.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.tip.ConfirmDialog;

class ResetDeviceDialogListener implements ConfirmDialog.OnButtonClickListener {
    final AboutSettingActivity activity;

    ResetDeviceDialogListener(AboutSettingActivity aboutSettingActivity) {
        this.activity = aboutSettingActivity;
    }

    @Override // com.zendanor.video.tip.ConfirmDialog.OnButtonClickListener
    public void onButtonClick(ConfirmDialog dialog, View v, ConfirmDialog.ButtonType button) {
        if (button == ConfirmDialog.ButtonType.OK) {
            LogUtil.i(AboutSettingActivity.TAG, "pxl||About reset device");
            // operationType is set before reset is called, so it already holds 2 while that call
            // runs.
            this.activity.operationType = 2;
            this.activity.initPresenter.reset(this.activity.deviceId, 1);
        }
        dialog.dismiss();
    }
}
