/*
 * Dialog listener that, on OK, resumes cloud playback in SpecialVideoFragment2. The flag and time
 * captured at construction go to the cloud fragment as keep-playing state and as the playback
 * offset. Every button dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tip.CommonDialog2;

class CustomerServiceCallback implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment2 fragment;
    final boolean flag;
    final long time;

    CustomerServiceCallback(SpecialVideoFragment2 specialVideoFragment, boolean flag, long time) {
        this.fragment = specialVideoFragment;
        this.flag = flag;
        this.time = time;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            // A detached fragment has no activity, so playback is skipped and only a log line is
            // saved.
            if (this.fragment.getActivity() != null) {
                this.fragment.cloudFragment.setKeepPlaying(this.flag);
                this.fragment.cloudFragment.playCloudAtOffset(this.time);
            } else {
                Log.save(this.fragment.logTag, "doClickCustomerService, getActivity is null");
            }
        }
        // Runs for every button, including OK while the fragment is detached.
        commonDialog.dismiss();
    }
}
