/*
 * Confirms a pending PTZ command: OK sends pendingCmd for the fragment's device through the
 * vertical rocker view, and any other button re-enables commands and hides the vertical command
 * layout.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class DialogOkListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment fragment;

    DialogOkListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            fragment.verticalRockerView.sendPtz(fragment.device, fragment.pendingCmd);
        } else {
            fragment.setCmdEnabled(true);
            fragment.verticalCmdRl.setVisibility(View.GONE);
        }
        dialog.dismiss();
    }
}
