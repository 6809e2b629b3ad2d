// Stand-in for CameraLibrary's JCameraView (com.cjt2325.cameralibrary is not served): a camera
// preview with a capture button. It opens the device camera while resumed, keeps the last preview
// frame, and on capture hands that frame (its brightness, as a grey picture) to the listener; with
// no camera or no frame yet it reports an error.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout implements Camera.PreviewCallback {

    private JCameraListener jCameraListener;
    private ErrorListener errorListener;
    private Camera camera;
    private byte[] lastFrame;
    private int frameWidth;
    private int frameHeight;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button capture = new Button(context);
        capture.setText("Capture");
        capture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        addView(capture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.jCameraListener = listener;
    }

    public void setErrorLisenter(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void onResume() {
        try {
            camera = Camera.open();
            Camera.Size size = camera.getParameters().getPreviewSize();
            frameWidth = size.width;
            frameHeight = size.height;
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException e) {
            camera = null;
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    public void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** A preview frame in NV21: the first width*height bytes are the brightness plane. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        lastFrame = data;
    }

    private void capture() {
        if (lastFrame == null || lastFrame.length < frameWidth * frameHeight || frameWidth == 0) {
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        int[] pixels = new int[frameWidth * frameHeight];
        for (int i = 0; i < pixels.length; i++) {
            int y = lastFrame[i] & 0xff;
            pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        Bitmap picture = Bitmap.createBitmap(pixels, frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        if (jCameraListener != null) {
            jCameraListener.captureSuccess(picture);
        }
    }
}
