package com.garviza.video.plugin.c314.face.view;

import com.garviza.video.plugin.c314.face.bean.FaceImageInfo;

/**
 * Told how uploading a face picture ended.
 */
public interface UploadFaceView {

    void onUploadSuccess(FaceImageInfo info);

    void onUploadFailed(String message);
}
