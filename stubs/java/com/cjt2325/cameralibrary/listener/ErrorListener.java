// Replacement for CameraLibrary's camera ErrorListener (com.cjt2325.cameralibrary is not served):
// the camera could not be opened, or recording lacks the audio permission.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
