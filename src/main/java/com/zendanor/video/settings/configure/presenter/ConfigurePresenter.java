package com.zendanor.video.settings.configure.presenter;

import com.velravik.sdk.device.constant.MotionTrackStatus;

/**
 * Reads and switches the camera's motion tracking.
 */
public interface ConfigurePresenter {
    void loadConfigure(String deviceId);

    void setMotionTrack(String deviceId, MotionTrackStatus status);
}
