/*
 * Handles the terms of service dialog for one channel of the multichannel activity. On OK, the
 * agreement is recorded for the device through the activity's helper, tagged with the given
 * source. Then the channel's bean is flagged and its player item refreshed through
 * TermsAgreedRunnable.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.agreement.terms.TermsDialog;

class TermsDialogCallback implements TermsDialog.Listener {
    
    final IJKMutichanelActivity activity;
    final int position;
    final Device device;
    final String source;

    TermsDialogCallback(IJKMutichanelActivity activity, int position, Device device, String source) {
        this.activity = activity;
        this.position = position;
        this.device = device;
        this.source = source;
    }

    @Override
    public void onClick(TermsDialog dialog, View view, TermsDialog.ButtonType result) {
        if (result == TermsDialog.ButtonType.OK) {
            Log.d(activity.TAG, "checkTermServiceAgreed Terms of service agreed position=" + position);
            activity.helper.modifyTermsState(device.getDeviceId(), true, source);
            // The item update goes through runOnUiThread, so it runs on the UI thread whichever
            // thread delivers onClick.
            activity.runOnUiThread(new TermsAgreedRunnable(this));
        }
        // Every button dismisses the dialog. Any choice other than OK closes it without recording
        // agreement or refreshing the item.
        dialog.dismiss();
    }
}
