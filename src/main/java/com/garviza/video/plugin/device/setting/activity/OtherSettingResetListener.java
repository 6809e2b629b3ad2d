package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.tip.ConfirmDialog;

/**
 * Confirms a device reset; the dialog closes whatever the result is.
 */
class OtherSettingResetListener implements ConfirmDialog.ResetConfirmDialogListener {
    final OtherSettingActivity activity;

    OtherSettingResetListener(OtherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResetConfirm(ConfirmDialog dialog,
                                      View view,
                                      ConfirmDialog.ResetConfirmResult confirmResult) {
        if (confirmResult == ConfirmDialog.ResetConfirmResult.OK) {
            LogUtil.i(OtherSettingActivity.TAG, "pxl||About reset device");
            // Set before the request so the result callback can see which action is pending.
            activity.pendingAction = 2;
            activity.presenter.resetDevice(activity.deviceId, 1);
        }
        dialog.dismiss();
    }
}
