/*
 * Dialog listener that, on OK, sets the cloud fragment's keep-playing state from the stored flag
 * and plays cloud video at the stored offset. Any button closes the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tip.CommonDialog2;

class CustomerServiceCallback2 implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment2 fragment;
    final boolean flag;
    final long time;

    CustomerServiceCallback2(SpecialVideoFragment2 specialVideoFragment, boolean flag, long time) {
        this.fragment = specialVideoFragment;
        this.flag = flag;
        this.time = time;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            // Without an attached activity the playback calls are skipped and the case is logged
            // under the fragment's log tag.
            if (this.fragment.getActivity() != null) {
                this.fragment.cloudFragment.setKeepPlaying(this.flag);
                this.fragment.cloudFragment.playCloudAtOffset(this.time);
            } else {
                Log.save(this.fragment.logTag, "doClickCustomerService, getActivity is null");
            }
        }
        // Dismissal happens on every path, so a cancel press only closes the dialog.
        commonDialog.dismiss();
    }
}
