package com.zendanor.video.settings.hqfrs;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

import java.util.List;

/**
 * A page that renames a known face, deletes it, or deletes some of its pictures.
 */
public interface FaceManageView {
    /**
     * Gets the new name.
     */
    void onEditFaceNameSuccess(String userFaceId);

    void onFaceOperationResult(int result);

    /**
     * Gets the list position of the deleted face.
     */
    void onDeleteFaceResult(int result);

    void onUserFaceIdResult(String userFaceId);

    void onUserFaceIdError(String userFaceId);

    void onError(String message);

    void onDeleteFaceImagesSuccess(List<String> list);

    void onUserFaceListResult(List<UserFaceInfo> list);
}
