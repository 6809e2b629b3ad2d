package com.garviza.video.plugin.c314.face.upload;

/**
 * Uploads a face picture, Base64 JPEG content of the given type.
 */
public interface FaceUploader {

    void uploadFaceImage(String content, int type);
}
