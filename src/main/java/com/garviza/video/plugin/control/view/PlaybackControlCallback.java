/*
 * Host-side actions for a playback control bar, one per button (play, stop, live, record,
 * snapshot, talk and others), plus setProgress, showLoading and showTitle for display.
 */
package com.garviza.video.plugin.control.view;

public interface PlaybackControlCallback {
    void onDownloadAction();

    void onFullScreenAction();

    void onLiveAction();

    void onPlayAction();

    void onPspAction();

    void onRecordAction();

    void onSleepAction();

    void onSnapshotAction();

    void onSoundAction();

    void onStopAction();

    void onTalkAction();

    void onZoomAction();

    void setProgress(int progress);

    void showLoading();

    void showTitle(String title);
}
