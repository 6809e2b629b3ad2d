/*
 * Sends face edits to FaceService on the io scheduler and reports each outcome to a FaceManageView
 * on the Android main thread. Every failure goes to onError, with the message passed through
 * String.valueOf, so a missing message arrives as the text "null". Each success calls the view
 * method for that action and passes back the caller's own argument, not anything read from the
 * response.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.platform.service.v5.FaceService;
import com.zendanor.video.settings.hqfrs.FaceManageView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Renames and deletes the user's known faces, and deletes face pictures, on the platform.
 */
public class FaceManagePresenter {
    private final FaceManageView view;

    public FaceManagePresenter(FaceManageView view) {
        this.view = view;
    }

    public void deleteFace(UserFaceInfo info, int position) {
        // Only the first relation's user face id is deleted. The relation list must not be empty,
        // or get(0) throws before any request is made. position is simply handed back to the view
        // on success.
        FaceService.getService().delUserFace(info.getUserFaceRelationList().get(0).getUserFaceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onDeleteFaceResult(position), error -> view.onError(String.valueOf(error.getMessage())));
    }

    public void editFaceName(String deviceId, String userFaceId, String faceName) {
        // deviceId is not part of the request. On success the view gets faceName, the new name.
        FaceService.getService().editUserFaceName(userFaceId, faceName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onEditFaceNameSuccess(faceName), error -> view.onError(String.valueOf(error.getMessage())));
    }

    public void deleteFaceImages(List<String> imageIds) {
        // The same imageIds list object is handed back on success. If the caller changes that list
        // before the reply, the view sees the changed list.
        FaceService.getService().delUserFaceImages(imageIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onDeleteFaceImagesSuccess(imageIds), error -> view.onError(String.valueOf(error.getMessage())));
    }
}
