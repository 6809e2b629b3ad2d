/*
 * Logs whether the activity's mediaInterface is set, then asks the activity to query device info
 * only when it is, so clicks before the media interface exists just log.
 */
package com.garviza.video.plugin.debug;

import android.util.Log;
import android.view.View;

class HomeSecurityActionClickListener implements View.OnClickListener {
    final HomeSecurityActivity activity;

    HomeSecurityActionClickListener(HomeSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("HomeSecurityActivity", "onClick = " + (this.activity.mediaInterface != null));
        if (this.activity.mediaInterface != null) {
            this.activity.queryDeviceInfo();
        }
    }
}
