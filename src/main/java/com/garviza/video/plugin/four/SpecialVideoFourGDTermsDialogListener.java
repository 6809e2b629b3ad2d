/*
 * Handles the GD terms dialog buttons. OK records agreement for the device under the captured
 * effective version and reloads that device's status; any button then clears the showing flag and
 * dismisses the dialog.
 */
package com.garviza.video.plugin.four;

import android.view.View;

import com.velravik.sdk.utils.LogUtil;

class SpecialVideoFourGDTermsDialogListener implements com.zendanor.video.tip.ConfirmDialog.OnButtonClickListener {
    final com.garviza.video.plugin.c314.four.model.FourDeviceInfo item;
    final String effectiveVersion;
    final int position;
    final SpecialVideoFourGDFragment fragment;

    SpecialVideoFourGDTermsDialogListener(SpecialVideoFourGDFragment owner,
                                          com.garviza.video.plugin.c314.four.model.FourDeviceInfo item, String effectiveVersion, int position) {
        fragment = owner;
        this.item = item;
        this.effectiveVersion = effectiveVersion;
        this.position = position;
    }

    @Override   // com.zendanor.video.tip.ConfirmDialog$OnButtonClickListener
    public void onButtonClick(com.zendanor.video.tip.ConfirmDialog dialog, View view, com.zendanor.video.tip.ConfirmDialog.ButtonType button) {
        if (button == com.zendanor.video.tip.ConfirmDialog.ButtonType.OK) {
            LogUtil.s("SpecialVideoFourGDFrag", "checkTermServiceAgreed Terms of service agreed");
            // Agreement is stored with the effective version this listener was built with, which
            // is the version the dialog was opened for.
            fragment.playerPresenter.modifyTermsState(item.device.getDeviceId(), true, effectiveVersion);
            // The status reload uses the same position and item the dialog was opened with.
            fragment.showLoadingAndGetStatus(position, item);
        }
        // This runs for every button, OK or not, so no click leaves termOfServiceShowing set.
        fragment.termOfServiceShowing = false;
        dialog.dismiss();
    }
}
