/*
 * Handles the capture and record tip dialog: OK stores 1 under the capture_record_tips preference,
 * any other button leaves the preference unchanged, and the dialog closes either way.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;

class CaptureRecordTipListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment2 fragment;

    CaptureRecordTipListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            PreferenceStore.getInstance(fragment.getContext()).putInt2("capture_record_tips", 1);
        }
        dialog.dismiss();
    }
}
