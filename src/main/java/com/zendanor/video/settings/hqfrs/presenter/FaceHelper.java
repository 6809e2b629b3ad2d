package com.zendanor.video.settings.hqfrs.presenter;

/**
 * Loads the user's named faces for a FaceView.
 */
public interface FaceHelper {
    void loadFaces();

    void loadFaceHelper(String deviceId);

    void addFaceName(String faceImageId, String faceUrl, String name);
}
