/*
 * On OK in the restart confirmation dialog, logs the request, sets the activity's operationType to
 * 0 and asks the init presenter to reboot the device. Any button then closes the dialog.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.tip.CommonDialog2;

class RestartDeviceDialogListener2 implements CommonDialog2.CommonDialogListener {
    final AboutSettingActivity activity;

    RestartDeviceDialogListener2(AboutSettingActivity aboutSettingActivity) {
        this.activity = aboutSettingActivity;
    }

    @Override // com.zendanor.video.tip.CommonDialog2.CommonDialogListener
    public void onButtonClick(CommonDialog2 dialog, View v, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            LogUtil.i(AboutSettingActivity.TAG, "pxl||About restart device");
            // The marker is written before reboot is called, so it already holds 0 while that call
            // runs.
            this.activity.operationType = 0;
            this.activity.initPresenter.reboot(this.activity.deviceId, 1);
        }
        dialog.dismiss();
    }
}
