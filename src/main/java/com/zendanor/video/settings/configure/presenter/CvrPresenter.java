package com.zendanor.video.settings.configure.presenter;

/**
 * Reads and switches the camera's status light.
 */
public interface CvrPresenter {
    void queryState(String deviceId);

    void setStatus(String deviceId, int status);
}
