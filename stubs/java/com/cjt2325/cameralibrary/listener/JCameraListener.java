// Replacement for CameraLibrary's JCameraListener (com.cjt2325.cameralibrary is not served): a
// picture was taken, or a video was recorded (with its first frame).
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
