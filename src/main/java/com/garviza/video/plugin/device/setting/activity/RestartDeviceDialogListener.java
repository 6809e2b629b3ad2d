/*
 * Handles the restart confirmation dialog for OtherSettingActivity. OK logs the request, sets the
 * activity's pendingAction to 0 and then asks the presenter to reboot the device.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.tip.CommonDialog2;

class RestartDeviceDialogListener implements CommonDialog2.CommonDialogListener {

    final OtherSettingActivity activity;

    RestartDeviceDialogListener(OtherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View v, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            LogUtil.i(OtherSettingActivity.TAG, "pxl||About restart device");
            this.activity.pendingAction = 0;
            this.activity.presenter.reboot(this.activity.deviceId, 1);
        }

        // The dialog closes after any button.
        dialog.dismiss();
    }
}
