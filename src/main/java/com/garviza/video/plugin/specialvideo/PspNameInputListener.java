/*
 * Confirm handler for the PSP name dialog. A valid name is written into the held Psp_PspInfo and
 * sent through the fragment's downloadManager together with the stored name, while invalid input
 * only shows a tip.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.psp.SetPspDialog;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PspNameInputListener implements SetPspDialog.OnConfirmListener {
    final SpecialVideoFragment fragment;
    final Psp_PspInfo info;
    final String name;

    PspNameInputListener(SpecialVideoFragment fragment, Psp_PspInfo info, String name) {
        this.fragment = fragment;
        this.info = info;
        this.name = name;
    }

    @Override
    public void onResult(SetPspDialog setPspDialog, View view, SetPspDialog.DialogButton dialogButton, String pspName) {
        // Any button other than OK just closes the dialog and keeps the info unchanged.
        if (dialogButton == SetPspDialog.DialogButton.OK) {
            // The checks run in this order: longer than 8 characters, empty, then exactly a single
            // newline. For example, "abcdefghi" has 9 characters and gets the length tip.
            if (pspName.length() > 8) {
                ToastUtil.showToast(BaseApplication.context, R.string.psp_set_name_tip);
            } else if (pspName.length() == 0) {
                ToastUtil.showToast(BaseApplication.context, R.string.psp_set_name_min_tip);
            } else if (pspName.contentEquals("\n")) {
                ToastUtil.showToast(BaseApplication.context, R.string.set_name_error);
            } else {
                this.info.setPsp_name(pspName);
                this.fragment.downloadManager.selectPsp(this.fragment.device, 1, this.info, false, false, false, this.name);
                // After a tip the dialog stays open so the name can be corrected. It closes only
                // here, after a successful submit.
                setPspDialog.dismiss();
            }
        } else {
            setPspDialog.dismiss();
        }
    }
}
