package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.tip.ConfirmDialog;

/**
 * Reset confirmation. Only OK stores operationType 2 and then asks initPresenter to reset the
 * device. Any other result just closes the dialog.
 */
class ResetDeviceDialogListener implements ConfirmDialog.ResetConfirmDialogListener {
    final AboutSettingActivity activity;

    ResetDeviceDialogListener(AboutSettingActivity aboutSettingActivity) {
        this.activity = aboutSettingActivity;
    }

    @Override // com.zendanor.video.tip.ConfirmDialog.ResetConfirmDialogListener
    public void onDialogResult(ConfirmDialog dialog, View v, ConfirmDialog.ResetConfirmResult button) {
        if (button == ConfirmDialog.ResetConfirmResult.OK) {
            LogUtil.i(AboutSettingActivity.TAG, "pxl||About reset device");
            this.activity.operationType = 2;
            this.activity.initPresenter.resetDevice(this.activity.deviceId, 1);
        }
        dialog.dismiss();
    }
}
