package com.zendanor.video.settings.hqfrs;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

import java.util.List;

/**
 * A settings page that shows the user's known faces and the camera's face detection.
 */
public interface FaceHelperView {
    void onUserFacesLoaded(List<UserFaceInfo> userFaceInfoList);

    void onStringListLoaded(List<String> list);

    void onFaceDetectLoaded(int value);

    void onFaceDetectResult(String result);

    void onSetFailed(String result);
}
