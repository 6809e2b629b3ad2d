/*
 * Dialog listener that opens the house-guard settings through the fragment only when OK is
 * pressed.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class ExitConfirmListener implements CommonDialog2.CommonDialogListener {
    private final SpecialVideoFragment2 fragment;

    ExitConfirmListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            fragment.openHouseGuardSettings();
        }
        // This runs after the check for every button, so OK and any other button both close the
        // dialog.
        dialog.dismiss();
    }
}
