/*
 * On click, pauses playback through the activity, but only once its mediaInterface is set; earlier
 * clicks do nothing.
 */
package com.garviza.video.plugin.debug;

import android.view.View;

class HomeSecurityRefreshClickListener implements View.OnClickListener {
    final HomeSecurityActivity activity;

    HomeSecurityRefreshClickListener(HomeSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.mediaInterface != null) {
            this.activity.pausePlay();
        }
    }
}
