package com.zendanor.video.settings.hqfrs.presenter;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.platform.service.v5.FaceService;
import com.zendanor.video.settings.hqfrs.HqFrsView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads and deletes the user's faces on the platform for the face recognition page.
 */
public class HqFrsPresenter {
    private final HqFrsView view;
    private String deviceId;

    public HqFrsPresenter(HqFrsView view) {
        this.view = view;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void loadFaceUsers() {
        FaceService.getService().getUserFaceInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showFaceUsers, error -> view.onFaceDataError(error.getMessage()));
    }

    /**
     * The row leaves the list once the platform has removed the face user.
     */
    public void deleteFace(UserFaceInfo info, int position) {
        FaceService.getService().delUserFace(info.getUserFaceRelationList().get(0).getUserFaceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onFaceRemoved(position), error -> view.showToast(error.getMessage()));
    }

    /**
     * The device SDK here has no face detection command, so the switch is not sent anywhere.
     */
    public void setFaceSwitch(String deviceId, int status) {
    }
}
