/*
 * Closes the camera screen when tapped, without setting a result of its own and without debouncing
 * repeat taps.
 */
package com.garviza.video.plugin.c314.face;

import android.view.View;

class UploadCameraBackListener implements android.view.View.OnClickListener {
    final UploadCaremaActivity activity;

    UploadCameraBackListener(UploadCaremaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
