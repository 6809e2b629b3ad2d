/*
 * Dismiss listener for the multichannel activity. Its onDismiss does nothing, and it keeps an
 * activity reference it never reads.
 */
package com.garviza.video.plugin.playback.test;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnDismissListener {
    
    final IJKMutichanelActivity activity;

    EmptyDismissListener(IJKMutichanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
