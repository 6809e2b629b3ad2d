/*
 * Handles the auto-update prompt shown after the user guide: OK asks SmarthomeManager2 to change
 * the auto-update status to 1 for the current user, with AutoUpdateCallback receiving the result,
 * and every button closes the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import app.VelravikApplication;

import com.zendanor.video.tip.CommonDialog;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class AutoUpdateDialogListener implements CommonDialog.ButtonClickListener {
    final UserGuideFinishListener owner;

    AutoUpdateDialogListener(UserGuideFinishListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(CommonDialog dialog, View view, CommonDialog.ButtonKind button) {
        if (button == CommonDialog.ButtonKind.OK) {
            SmarthomeManager2.getInstance().changeAutoUpdateStatus(VelravikApplication.getInstance().getUserId2(), 1, VelravikApplication.getInstance().getContext(), new AutoUpdateCallback(this));
        }
        dialog.dismiss();
    }
}
