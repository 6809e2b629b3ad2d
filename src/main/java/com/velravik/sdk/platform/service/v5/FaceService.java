package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.result.v5.message.UploadUserFaceImgResult;
import rx.Observable;

/**
 * The platform's known faces of the user.
 */
public class FaceService extends ModuleService {

    private static final FaceService INSTANCE = new FaceService();

    public static FaceService getService() {
        return INSTANCE;
    }

    public Observable<UploadUserFaceImgResult> uploadUserFaceImage(String imageBase64, int type) {
        PlatformRequest request = new PlatformRequest("UploadUserFaceImg", 1)
                .put("image", imageBase64)
                .put("type", type);
        return new PlatformObservableWrapper<PlatformResponse, UploadUserFaceImgResult>(post(request), request, true) {
        }.get();
    }
}
