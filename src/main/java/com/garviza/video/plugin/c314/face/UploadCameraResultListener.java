package com.garviza.video.plugin.c314.face;

import android.content.Intent;

class UploadCameraResultListener implements com.cjt2325.cameralibrary.a.c_2 {
    final UploadCaremaActivity activity;

    UploadCameraResultListener(UploadCaremaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void z() {
        Intent intent = new Intent();
        activity.setResult(103, intent);
        activity.finish();
    }
}
