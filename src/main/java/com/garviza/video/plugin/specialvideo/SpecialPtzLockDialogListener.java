/*
 * Confirmation dialog callback that, on OK, ends any active recording and talk on the special
 * video fragment. It then swaps the bottom controls for the IR control area and sends the PTZ lock
 * command to the device. Every button dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.velravik.sdk.device.constant.PTZ;
import com.zendanor.video.tip.CommonDialog2;

class SpecialPtzLockDialogListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment fragment;

    SpecialPtzLockDialogListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog2, View anchorView, CommonDialog2.CommonDialogButton clickButton) {
        if (clickButton == CommonDialog2.CommonDialogButton.OK) {
            // Recording and talk are stopped through the same click methods the buttons use, so
            // each one is called only while that activity is on.
            if (this.fragment.isRecording()) {
                this.fragment.clickRecord();
            }
            if (this.fragment.isTalking()) {
                this.fragment.clickTalk();
            }
            this.fragment.irControlRl.setVisibility(View.VISIBLE);
            this.fragment.rlVideoBottom1.setVisibility(View.GONE);
            this.fragment.verticalRockerView.sendPtz(this.fragment.device, PTZ.LOCk);
        }
        commonDialog2.dismiss();
    }
}
