package com.zendanor.video.settings.hqfrs;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

import java.util.List;

/**
 * The face recognition page: the user's faces, the device's face detection switch and the
 * results of changing them.
 */
public interface HqFrsView {
    void showFaceUsers(List<UserFaceInfo> infoList);

    void onFaceAdded(String faceName);

    void onFaceRemoved(int position);

    void showFaceDetectResult(String result);

    void showFaceDetectStatus(int mStatus);

    void showToast(String message);

    void onFaceNamesChanged(List<String> userFaceNames);

    void onFaceDataError(String message);
}
