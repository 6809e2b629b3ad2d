/*
 * Click handler that closes the multichannel screen by calling finish on the owning activity
 * whenever the bound view is clicked.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    
    final IJKMutichanelActivity activity;

    CloseClickListener(IJKMutichanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
