/*
 * Handles a button press in the tip dialog: OK opens the fragment's cloud order detail, and every
 * button, OK or not, then dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

    class TipDialogClickListener implements CommonDialog2.CommonDialogListener {
        final SpecialVideoFragment2 fragment;

        TipDialogClickListener(SpecialVideoFragment2 specialVideoFragment2) {
            this.fragment = specialVideoFragment2;
        }

        @Override
        public void onButtonClick(CommonDialog2 commonDialog, View view, CommonDialog2.CommonDialogButton btnId) {
            if (btnId == CommonDialog2.CommonDialogButton.OK) {
                fragment.openCloudOrderDetail();
            }
            commonDialog.dismiss();
        }
    }
