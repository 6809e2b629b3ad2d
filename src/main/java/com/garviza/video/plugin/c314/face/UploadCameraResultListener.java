/*
 * Reacts to camera errors: a camera failure ends the screen with result code 103 and an empty
 * intent, and audio-permission errors are ignored.
 */
package com.garviza.video.plugin.c314.face;

import android.content.Intent;

class UploadCameraResultListener implements com.cjt2325.cameralibrary.listener.ErrorListener {
    final UploadCaremaActivity activity;

    UploadCameraResultListener(UploadCaremaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void AudioPermissionError() {
    }

    @Override
    public void onError() {
        Intent intent = new Intent();
        activity.setResult(103, intent);
        activity.finish();
    }
}
