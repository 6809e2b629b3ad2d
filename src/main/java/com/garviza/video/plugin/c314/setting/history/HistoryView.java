package com.garviza.video.plugin.c314.setting.history;

/**
 * Results of pausing, resuming and removing a device's cloud recording.
 */
public interface HistoryView {
    void onCloudState(int state);

    void onDeviceCloudStatus(boolean cloudOpen);

    void onDeviceCvrState(boolean isPaused);

    void onOpenCloudFailed();

    void onCloseCloudFailed();

    void onRemoveCloudFailed();

    void onCloudClosed();

    void onWaitTimeout();

    void onRemoveCloudSuccess();
}
