/*
 * Validates the name typed into an EditDialog and, when it differs from the current one, asks
 * SettingForGDActivity's renamePresenter to rename the device. For OK the checks run in order: too
 * long, empty, then unchanged. The first two show a toast and leave the dialog open so the user
 * can edit. An unchanged name just closes the dialog. CANCEL closes it, and any other button does
 * nothing.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.util.ToastUtil;

class DeviceNameDialogListener2 implements EditDialog.EditDialogListener {

    final SettingForGDActivity activity;

    DeviceNameDialogListener2(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(EditDialog dialog, View view, EditDialog.EditDialogButton button, String input) {
        if (button == EditDialog.EditDialogButton.OK) {
            // Length counts UTF-16 chars: 32 passes and 33 is rejected.
            if (input.length() > 32) {
                ToastUtil.show(BaseApplication.appContext, R.string.device_name_max_char);
                return;
            }
            // An empty string gives zero bytes, so only empty input stops here; a name of one
            // space passes.
            if (input.getBytes().length == 0) {
                ToastUtil.show(BaseApplication.appContext, R.string.set_name_min_tip);
                return;
            }

            if (activity.deviceNameText.equals(input)) {
                dialog.dismiss();
                return;
            }
            dialog.dismiss();
            // The activity's name is updated before the request is sent, so it already holds the
            // new name whatever the presenter reports later.
            activity.deviceNameText = input;

            // The first argument depends on the build flavor: getUserId2() in one, getPluginKey()
            // in the other.
            if (VelravikApplication.isHuaweiFlavor()) {
                activity.renamePresenter.renameDevice(VelravikApplication.getInstance().getUserId2(), input);
            } else {
                activity.renamePresenter.renameDevice(VelravikApplication.getInstance().getPluginKey(), input);
            }
        } else if (button == EditDialog.EditDialogButton.CANCEL) {
            dialog.dismiss();
        }
    }

}
