package com.zendanor.video.settings.hqfrs;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

import java.util.List;

/**
 * Receives the results of a FaceHelper: the user's named faces and the outcome of adding one.
 */
public interface FaceView {
    void onAddFaceSuccess(String faceId);

    void onRequestFailed(String tip);

    void onGetFaceIds(List<String> faceIds);

    void onGetFaceUserInfoList(List<UserFaceInfo> faceUserInfoList);

    void onGetFaceMaxLimit(int faceMaxLimit);

    void onSetFaceMaxLimit(int faceMaxLimit);

    void onFaceUserListResponse(String faceUserListRsp);

    void onFaceTypeListResponse(String faceTypeListRsp);
}
