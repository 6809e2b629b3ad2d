/*
 * Takes a face picture for one device and passes the result on. start puts the device id and an
 * optional face name into the intent, and onCreate reads them back. It then creates the upload
 * presenter with this screen as its view and hooks up the camera's capture and error listeners and
 * the back button. On success the dialog is hidden, the naming screen opens with the id, name,
 * uploaded info and picture path, and this screen finishes.
 */
package com.garviza.video.plugin.c314.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cjt2325.cameralibrary.JCameraView;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.face.bean.FaceImageInfo;
import com.garviza.video.plugin.c314.face.upload.UploadFacePresenter;
import com.garviza.video.plugin.c314.face.view.UploadFaceView;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.tip.CallDialog;

/**
 * Takes a face picture with the camera and uploads it; on success the picture's face is shown
 * for naming, on a camera error the screen closes with result 103.
 */
public class UploadCaremaActivity extends BaseActivity implements UploadFaceView {

    private static final String DEVICE_ID_KEY = "device_id";
    private static final String FACE_NAME_KEY = "face_name";

    JCameraView cameraView;
    String capturedImagePath;
    /**
     * Reports back through onUploadSuccess and onUploadFailed, because this activity is handed to
     * it as its UploadFaceView.
     */
    UploadFacePresenter uploadPresenter;
    private String deviceId;
    private String faceName;
    private CallDialog progressDialog;

    public static void start(Context context, String deviceId, String faceName) {
        Intent intent = new Intent(context, UploadCaremaActivity.class);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        intent.putExtra(FACE_NAME_KEY, faceName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_carema);
        deviceId = getIntent().getStringExtra(DEVICE_ID_KEY);
        faceName = getIntent().getStringExtra(FACE_NAME_KEY);
        uploadPresenter = new UploadFacePresenter(this);
        cameraView = findViewById(R.id.jcameraview);
        cameraView.setJCameraLisenter(new CapturePictureListener(this));
        cameraView.setErrorLisenter(new UploadCameraResultListener(this));
        findViewById(R.id.img_camera_back).setOnClickListener(new UploadCameraBackListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view is resumed and paused in step with the activity.
        cameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.onPause();
    }

    /**
     * The dialog is created on first use and reused afterwards, and touches outside it do not
     * dismiss it.
     */
    final void showUploadProgress() {
        if (progressDialog == null) {
            progressDialog = new CallDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already gone, so it can be called on
     * any outcome.
     */
    final void hideUploadProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onUploadSuccess(FaceImageInfo info) {
        hideUploadProgress();
        UploadFaceSuceessActivity.start(this, deviceId, faceName, info, capturedImagePath);
        finish();
    }

    @Override
    public void onUploadFailed(String message) {
        // The message is not used here; the failure handling is posted to the UI thread, so the
        // presenter may call this from a background thread.
        runOnUiThread(new UploadFailedRunnable(this));
    }
}
