/*
 * Button handler for a tip dialog: pressing OK opens the local file browser from the fragment's
 * activity, and any button closes the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.localfile.FileExplore;
import com.zendanor.video.tip.CommonDialog2;

class FileExploreTipListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment fragment;

    FileExploreTipListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog2, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            FileExplore.open(this.fragment.getActivity());
        }
        // Dismissal runs for every button, and for OK it runs after the browser has been opened.
        commonDialog2.dismiss();
    }
}
