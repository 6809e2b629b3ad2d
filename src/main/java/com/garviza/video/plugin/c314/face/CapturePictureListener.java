/*
 * Handles a still photo from the camera view. It shows upload progress, saves a full JPEG copy
 * whose path the activity keeps, and then sends a quality-40 JPEG of the same bitmap as Base64
 * text to the activity's upload presenter.
 */
package com.garviza.video.plugin.c314.face;

import android.graphics.Bitmap;
import android.util.Base64;

import com.garviza.foundation.file.FilePathUtil;

import java.io.ByteArrayOutputStream;

class CapturePictureListener implements com.cjt2325.cameralibrary.listener.JCameraListener {
    final UploadCaremaActivity activity;

    CapturePictureListener(UploadCaremaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void recordSuccess(String url, Bitmap bitmap) {
    }

    @Override
    public void captureSuccess(Bitmap bitmap) {
        activity.showUploadProgress();
        activity.capturedImagePath = FilePathUtil.saveBitmapAsJpeg(activity.getApplicationContext(), bitmap);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
        // Flag 2 is Base64.NO_WRAP, so the encoded string contains no line breaks.
        String base64String = Base64.encodeToString(outputStream.toByteArray(), 2);
        activity.uploadPresenter.uploadFaceImage(base64String, 1);
    }
}
