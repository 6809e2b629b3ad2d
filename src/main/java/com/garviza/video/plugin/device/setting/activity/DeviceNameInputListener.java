/*
 * Handles the buttons of the device-name edit dialog for GeneralSettingActivity. OK checks the
 * typed name and, if it is new, stores it on the activity and sends it through the presenter;
 * CANCEL closes the dialog.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.util.ToastUtil;

class DeviceNameInputListener implements EditDialog.EditDialogListener {

    final GeneralSettingActivity activity;

    DeviceNameInputListener(GeneralSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(EditDialog dialog, View v, EditDialog.EditDialogButton button, String inputText) {
        if (button == EditDialog.EditDialogButton.OK) {
            // The too-long check runs before the empty check. On either error the dialog stays
            // open so the user can correct the name.
            if (this.activity.getNameLength(inputText) > 32) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.device_name_max_char);
            } else if (inputText.getBytes().length == 0) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.set_name_min_tip);
            } else if (this.activity.deviceName.equals(inputText)) {
                dialog.dismiss();
            } else {
                dialog.dismiss();
                // The activity's copy is updated before the request is sent, so later edits
                // compare against the new name.
                this.activity.deviceName = inputText;
                // The host flavor identifies the caller by user id, and other flavors by plugin
                // key.
                if (VelravikApplication.isHostFlavor()) {
                    this.activity.presenter.setDeviceName(VelravikApplication.getInstance().getUserId2(), inputText);
                } else {
                    this.activity.presenter.setDeviceName(VelravikApplication.getInstance().getPluginKey(), inputText);
                }
            }
        } else if (button == EditDialog.EditDialogButton.CANCEL) {
            dialog.dismiss();
        }
    }
}
