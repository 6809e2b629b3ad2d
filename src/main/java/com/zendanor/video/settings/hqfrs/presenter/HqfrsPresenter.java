/*
 * FaceHelper implementation that fetches the user's named faces from FaceService on the io
 * scheduler and delivers results to an HqfrsView on the Android main thread. loadFaces passes on
 * the whole face list, loadFaceHelper passes only the names, and addFaceName stores a name for a
 * face image. All three methods send any failure to onRenameError, with a null message turned into
 * the text "null".
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.platform.service.v5.FaceService;
import com.zendanor.video.settings.hqfrs.HqfrsView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Face recognition presenter of the settings screens; holds their view. Loads the user's named
 * faces and names a face for it.
 */
public class HqfrsPresenter implements FaceHelper {

    private final HqfrsView view;

    public HqfrsPresenter(HqfrsView view) {
        this.view = view;
    }

    @Override
    public void loadFaces() {
        // Unlike loadFaceHelper, this passes the whole UserFaceInfo list to the view.
        FaceService.getService().getUserFaceInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onFaceListLoaded, error -> view.onRenameError(String.valueOf(error.getMessage())));
    }

    @Override
    public void loadFaceHelper(String deviceId) {
        // deviceId is not part of the request. The view gets only the names, in list order,
        // through onRoomNamesLoaded, and gets an empty list when there are no faces.
        FaceService.getService().getUserFaceInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(faces -> {
                    List<String> names = new ArrayList<>();
                    for (UserFaceInfo face : faces) {
                        names.add(face.getUserFaceName());
                    }
                    view.onRoomNamesLoaded(names);
                }, error -> view.onRenameError(String.valueOf(error.getMessage())));
    }

    @Override
    public void addFaceName(String faceImageId, String faceUrl, String name) {
        // faceUrl does not reach the platform. On success, onNameSet receives the image id, not
        // the new name.
        FaceService.getService().setUserFaceName(faceImageId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onNameSet(faceImageId), error -> view.onRenameError(String.valueOf(error.getMessage())));
    }
}
