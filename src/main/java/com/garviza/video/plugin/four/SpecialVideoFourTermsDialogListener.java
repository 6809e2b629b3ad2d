/*
 * Handles the terms dialog buttons for the fragment without GD. OK records agreement for the
 * device with the captured effective version through the presenter and reloads its status; every
 * button then dismisses the dialog.
 */
package com.garviza.video.plugin.four;

import android.view.View;

import com.velravik.sdk.utils.LogUtil;

class SpecialVideoFourTermsDialogListener implements com.zendanor.video.tip.ConfirmDialog.OnButtonClickListener {
    final com.garviza.video.plugin.c314.four.model.FourDeviceInfo item;
    final String effectiveVersion;
    final int position;
    final SpecialVideoFourFragment fragment;

    SpecialVideoFourTermsDialogListener(SpecialVideoFourFragment owner,
                                        com.garviza.video.plugin.c314.four.model.FourDeviceInfo item, String effectiveVersion, int position) {
        fragment = owner;
        this.item = item;
        this.effectiveVersion = effectiveVersion;
        this.position = position;
    }

    @Override   // com.zendanor.video.tip.ConfirmDialog$OnButtonClickListener
    public void onButtonClick(com.zendanor.video.tip.ConfirmDialog dialog, View view, com.zendanor.video.tip.ConfirmDialog.ButtonType button) {
        if (button == com.zendanor.video.tip.ConfirmDialog.ButtonType.OK) {
            LogUtil.s("SpecialVideoFourFrag", "checkTermServiceAgreed Terms of service agreed");
            // Agreement is stored with the effective version this listener was built with, the one
            // the dialog was opened for.
            fragment.presenter.modifyTermsState(item.device.getDeviceId(), true, effectiveVersion);
            fragment.showLoadingAndGetStatus(position, item);
        }
        // Unlike the GD listener, no showing flag is kept here, so dismissing is the only cleanup
        // for any button.
        dialog.dismiss();
    }
}
