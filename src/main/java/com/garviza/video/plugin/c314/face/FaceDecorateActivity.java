/*
 * Opens the face recognition entry for one device: start puts the device id into the intent,
 * onCreate reads it back after binding the views, and each click passes that id on to the camera
 * upload screen or the face management screen.
 */
package com.garviza.video.plugin.c314.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseActivity;
import com.garviza.video.plugin.c314.setting.face_manage.FaceManangeActivity;

/**
 * Face recognition entry of the guard settings: add a face with the camera, or manage the
 * faces.
 */
public class FaceDecorateActivity extends BaseActivity {

    private static final String DEVICE_ID_KEY = "device_id";

    String deviceId;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, FaceDecorateActivity.class);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_decorate);
        ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra(DEVICE_ID_KEY);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.rl_face_detector)
    void faceDectorTo() {
        // The empty name passes through the camera screen to the naming screen, which prefills its
        // name field only when the name is not empty.
        UploadCaremaActivity.start(this, deviceId, "");
    }

    @OnClick(R.id.rl_face_manager)
    void faceManagerTo() {
        FaceManangeActivity.start(this, deviceId);
    }
}
