/*
 * Sends a Base64 face image and its type to the face service. The outcome arrives on the Android
 * main thread at the result or error listener, and both report to the view held here.
 */
package com.garviza.video.plugin.c314.face.upload;

import com.garviza.video.plugin.c314.face.view.UploadFaceView;
import com.velravik.sdk.platform.service.v5.FaceService;

import rx.android.schedulers.AndroidSchedulers;

public class UploadFacePresenter implements FaceUploader {
    UploadFaceView view;

    public UploadFacePresenter(UploadFaceView view) {
        this.view = view;
    }

    @Override
    public void uploadFaceImage(String content, int type) {
        FaceService.getService().uploadUserFaceImage(content, type).observeOn(AndroidSchedulers.mainThread()).subscribe(new UploadFaceResultListener(this), new UploadFaceErrorListener(this));
    }
}
