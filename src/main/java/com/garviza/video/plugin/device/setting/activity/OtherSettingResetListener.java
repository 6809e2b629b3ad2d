/*
 * Handles the reset confirmation dialog. On OK it logs, sets the activity's pending action to 2
 * and asks the presenter to reset the activity's device. The dismiss call sits outside the if, so
 * the dialog closes whichever button was pressed.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.tip.ConfirmDialog;

class OtherSettingResetListener implements ConfirmDialog.OnButtonClickListener {
    final OtherSettingActivity activity;

    OtherSettingResetListener(OtherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(ConfirmDialog dialog,
                                      View view,
                                      ConfirmDialog.ButtonType confirmResult) {
        if (confirmResult == ConfirmDialog.ButtonType.OK) {
            LogUtil.i(OtherSettingActivity.TAG, "pxl||About reset device");
            activity.pendingAction = 2;
            activity.presenter.reset(activity.deviceId, 1);
        }
        dialog.dismiss();
    }
}
