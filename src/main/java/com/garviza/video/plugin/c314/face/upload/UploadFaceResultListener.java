/*
 * Copies the image id, user id, URL and user name from the upload response body into a new
 * FaceImageInfo and passes it to the presenter's view as a success.
 */
package com.garviza.video.plugin.c314.face.upload;

import com.garviza.video.plugin.c314.face.bean.FaceImageInfo;
import com.velravik.sdk.platform.result.v5.message.UploadUserFaceImgResult;

import rx.functions.Action1;

class UploadFaceResultListener implements Action1<UploadUserFaceImgResult> {
    final UploadFacePresenter presenter;

    UploadFaceResultListener(UploadFacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(UploadUserFaceImgResult uploadUserFaceImgResult) {
        // Each field is read from the response's message body, so that body must be present.
        FaceImageInfo loadfaceinfo = new FaceImageInfo();
        loadfaceinfo.setFace_image_id(uploadUserFaceImgResult.getMsgBody().face_image_id);
        loadfaceinfo.setFace_user_id(uploadUserFaceImgResult.getMsgBody().face_user_id);
        loadfaceinfo.setFace_url(uploadUserFaceImgResult.getMsgBody().face_url);
        loadfaceinfo.setFace_user_name(uploadUserFaceImgResult.getMsgBody().face_user_name);
        this.presenter.view.onUploadSuccess(loadfaceinfo);
    }
}
