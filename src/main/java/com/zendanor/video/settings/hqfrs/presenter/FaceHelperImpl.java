/*
 * Reads the user's named faces from FaceService and, for addFaceName, stores a name for a face
 * image. Each call subscribes on the io scheduler and hands the result to a view on the Android
 * main thread. An instance is built for one of two views. With a FaceView it serves loadFaces and
 * addFaceName; with a FaceHelperView it serves loadFaceHelper. The other view field is null, so
 * calling a method meant for the other kind of view fails when its result arrives.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.velravik.sdk.platform.service.v5.FaceService;
import com.zendanor.video.settings.hqfrs.FaceHelperView;
import com.zendanor.video.settings.hqfrs.FaceView;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the user's named faces from the platform and hands them to the view on the main thread.
 */
public class FaceHelperImpl implements FaceHelper {
    /**
     * Exactly one of these two fields is non-null; the constructor in use decides which.
     */
    private final FaceView view;
    private final FaceHelperView helperView;

    public FaceHelperImpl(FaceView view) {
        this.view = view;
        this.helperView = null;
    }

    public FaceHelperImpl(FaceHelperView helperView) {
        this.view = null;
        this.helperView = helperView;
    }

    /**
     * The settings pages get the user's faces and their names.
     */
    @Override
    public void loadFaceHelper(String deviceId) {
        // The platform call takes no device argument, so deviceId does not affect the result. On
        // error, String.valueOf turns a null message into the text "null" before it reaches
        // onSetFailed.
        FaceService.getService().getUserFaceInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(faces -> {
                    // Names are collected in list order, so names.get(i) belongs to faces.get(i).
                    // An empty face list still produces both callbacks, each with an empty list.
                    List<String> names = new ArrayList<>();
                    for (UserFaceInfo face : faces) {
                        names.add(face.getUserFaceName());
                    }
                    // The faces always go to the view before the names, and both calls run on the
                    // main thread.
                    helperView.onUserFacesLoaded(faces);
                    helperView.onStringListLoaded(names);
                }, error -> helperView.onSetFailed(String.valueOf(error.getMessage())));
    }

    @Override
    public void loadFaces() {
        // Unlike loadFaceHelper, this path passes the error's message to onRequestFailed
        // unchanged, so the message may be null.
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
        // Only faceImageId and name reach the platform call. On success, the view gets faceImageId
        // back, not the name.
        FaceService.getService().setUserFaceName(faceImageId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onAddFaceSuccess(faceImageId), error -> view.onRequestFailed(error.getMessage()));
    }
}
