package com.zendanor.video.settings.hqfrs;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

import java.util.List;

/**
 * The settings screens' view of face recognition and of the device's host-side state.
 */
public interface HqfrsView {
    void onTaskDone();

    void onFaceListLoaded(List<UserFaceInfo> details);

    void showProgress();

    void setDeviceDir(String deviceDir);

    void onNameSet(String name);

    void onRoomNamesLoaded(List<String> result);

    void onRenameError(String message);

    void bindRemoteService2();

    void onToastMessage(String msg);

    void dismissLoading();
}
