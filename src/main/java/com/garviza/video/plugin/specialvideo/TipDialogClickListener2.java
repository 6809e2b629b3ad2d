/*
 * Button handler for a CommonDialog2 tip. On OK it notifies the fragment through onTipConfirmed
 * and, if recording is in progress, calls clickRecord. Every button, OK or not, then dismisses the
 * dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class TipDialogClickListener2 implements CommonDialog2.CommonDialogListener {

    private final SpecialVideoFragment fragment;

    TipDialogClickListener2(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog, View contentView, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            fragment.onTipConfirmed();
            if (fragment.isRecording()) {//如果正在录制，录制应该停止
                fragment.clickRecord();
            }
        }
        commonDialog.dismiss();
    }
}
