/*
 * Validates and applies a device name entered in the edit dialog. On OK, a name over 32 characters
 * or an empty one shows a toast and returns with the dialog still open. A different name closes
 * the dialog, is stored as activity.currentName and is sent to privacyPresenter for renaming.
 * CANCEL only closes the dialog.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.util.ToastUtil;

class DeviceNameDialogListener implements EditDialog.EditDialogListener {
    final SettingActivity activity;

    DeviceNameDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(EditDialog instance, View v,
                                   EditDialog.EditDialogButton buttonKind, String newDeviceName) {
        if (buttonKind == EditDialog.EditDialogButton.OK) {

            // Length counts UTF-16 chars: a 32-character name passes and a 33-character one is
            // rejected.
            if (newDeviceName.length() > 32) {
                ToastUtil.showToast(BaseApplication.appContext,
                        R.string.device_name_max_char);
                return;
            }

            // Zero bytes means an empty string; a name made only of whitespace passes this check.
            if (newDeviceName.getBytes().length == 0) {
                ToastUtil.showToast(BaseApplication.appContext,
                        R.string.set_name_min_tip);
                return;
            }

            // An unchanged name closes the dialog without a rename request.
            if (activity.currentName.equals(newDeviceName)) {
                instance.dismiss();
                return;
            } else {
                instance.dismiss();
            }
            activity.currentName = newDeviceName;
            // The rename key depends on the flavor check: getUserId2() on one branch and
            // getPluginKey() on the other.
            if (VelravikApplication.isHuaweiFlavor()) {
                activity.privacyPresenter.renameDevice(VelravikApplication.getInstance().getUserId2(), newDeviceName);
            } else {
                activity.privacyPresenter.renameDevice(VelravikApplication.getInstance().getPluginKey(), newDeviceName);
            }

        } else if (buttonKind == EditDialog.EditDialogButton.CANCEL) {
            instance.dismiss();
        }
    }
}
