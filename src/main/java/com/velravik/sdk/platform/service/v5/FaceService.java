/*
 * Manages the user's stored faces on the platform: lists them, names or renames them, deletes a
 * face or some of its images, and uploads a new face image. Every request is sent with sequence
 * number 1. The list read and the upload turn the reply into typed values, while the other calls
 * hand back the raw PlatformResponse.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.result.v5.message.UploadUserFaceImgResult;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;

/**
 * The platform's known faces of the user.
 */
public class FaceService extends ModuleService {

    private static final FaceService INSTANCE = new FaceService();

    public static FaceService getService() {
        return INSTANCE;
    }

    /** The user's faces, each named user with the face images it groups. */
    public Observable<List<UserFaceInfo>> getUserFaceInfoList() {
        return post(new PlatformRequest("GetUserFaceInfoList", 1))
                .map(response -> response.<List<UserFaceInfo>>getBody(new TypeToken<List<UserFaceInfo>>() { }.getType()));
    }

    /**
     * setUserFaceName names a face through one of its image ids, while editUserFaceName renames
     * through the user face id.
     */
    public Observable<PlatformResponse> setUserFaceName(String faceImageId, String name) {
        return post(new PlatformRequest("SetUserFaceName", 1)
                .put("face_image_id", faceImageId)
                .put("user_face_name", name));
    }

    public Observable<PlatformResponse> delUserFace(String userFaceId) {
        return post(new PlatformRequest("DelUserFace", 1).put("user_face_id", userFaceId));
    }

    public Observable<PlatformResponse> editUserFaceName(String userFaceId, String name) {
        return post(new PlatformRequest("EditUserFaceName", 1).put("user_face_id", userFaceId).put("user_face_name", name));
    }

    /**
     * All image ids go in one request under face_image_ids.
     */
    public Observable<PlatformResponse> delUserFaceImages(List<String> faceImageIds) {
        return post(new PlatformRequest("DelUserFaceImages", 1).put("face_image_ids", faceImageIds));
    }

    public Observable<UploadUserFaceImgResult> uploadUserFaceImage(String imageBase64, int type) {
        PlatformRequest request = new PlatformRequest("UploadUserFaceImg", 1)
                .put("image", imageBase64)
                .put("type", type);
        return new PlatformObservableWrapper<PlatformResponse, UploadUserFaceImgResult>(post(request), request, true) {
        }.get();
    }
}
