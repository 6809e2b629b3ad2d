/*
 * Handles a button press on the terms dialog of SpecialVideoActivity. OK passes acceptance to the
 * activity's aiProtocolPresenter. Any other button first reports the rejection, then either loads
 * the camera list on the Huawei flavor or sends account request 1 for the device UUID and product
 * name. The dialog is dismissed after either path.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import app.VelravikApplication;

import com.zendanor.video.agreement.terms.TermsDialog;

class ActivityDialogClickListener implements TermsDialog.Listener {
    final SpecialVideoActivity activity;

    ActivityDialogClickListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(TermsDialog dialog, View view, TermsDialog.ButtonType button) {
        if (button == TermsDialog.ButtonType.OK) {
            activity.aiProtocolPresenter.accept();
        } else {
            activity.onProtocolRejected();
            if (VelravikApplication.isHuaweiFlavor()) {
                this.activity.fetchCameraList();
            } else {
                activity.accountPresenter.request(1, this.activity.deviceUuid, VelravikApplication.getInstance().getProductName());
            }
        }
        dialog.dismiss();
    }
}
