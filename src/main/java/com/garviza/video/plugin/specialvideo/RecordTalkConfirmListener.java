/*
 * Confirmation dialog listener for a SpecialVideoFragment that, on OK, winds down the live
 * controls. It calls clickRecord while recording and clickTalk while talking, and collapses the
 * overall panel if it is shown. It then sets both bottom bars and the PSP control panel through
 * the fragment's static panel helpers and sends a PTZ LOCk command for the device. Every button
 * dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.velravik.sdk.device.constant.PTZ;
import com.zendanor.video.tip.CommonDialog2;

class RecordTalkConfirmListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment fragment;

    RecordTalkConfirmListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 tipDialog, View view, CommonDialog2.CommonDialogButton target) {
        if (target == CommonDialog2.CommonDialogButton.OK) {
            if (this.fragment.isRecording()) {
                this.fragment.clickRecord();
            }
            if (this.fragment.isTalking()) {
                this.fragment.clickTalk();
            }
            if (this.fragment.isPanelShown()) {
                SpecialVideoFragment.setPanelShown(this.fragment, this.fragment.overallLayout, false, false);
            }
            SpecialVideoFragment.setPanelShown(this.fragment, this.fragment.rlVideoBottom1, false, false);
            // The two bottom-bar calls differ only in their last flag, false for rlVideoBottom1
            // and true for rlVideoBottom3.
            SpecialVideoFragment.setPanelShown(this.fragment, this.fragment.rlVideoBottom3, false, true);
            SpecialVideoFragment.setPanelHidden(this.fragment, this.fragment.pspControlRl, true);
            this.fragment.verticalRockerView.sendPtz(this.fragment.device, PTZ.LOCk);
        }
        tipDialog.dismiss();
    }
}
