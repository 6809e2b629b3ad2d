package com.zendanor.video.settings.hqfrs.presenter;

import com.velravik.sdk.platform.service.v5.FaceService;
import com.zendanor.video.settings.hqfrs.FaceView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the user's named faces from the platform and hands them to the view on the main thread.
 */
public class FaceHelperImpl implements FaceHelper {
    private final FaceView view;

    public FaceHelperImpl(FaceView view) {
        this.view = view;
    }

    @Override
    public void loadFaces() {
        FaceService.getService().getUserFaceInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGetFaceUserInfoList, error -> view.onRequestFailed(error.getMessage()));
    }

    /**
     * Names the face of an alarm picture; the view hears of it with the image id.
     */
    @Override
    public void addFaceName(String faceImageId, String faceUrl, String name) {
        FaceService.getService().setUserFaceName(faceImageId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onAddFaceSuccess(faceImageId), error -> view.onRequestFailed(error.getMessage()));
    }
}
