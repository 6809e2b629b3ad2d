package com.garviza.video.plugin.control.view;

/**
 * Click callbacks from the function controller. onPageChanged gets the newly selected page index.
 */
public interface FunctionControllerListener {
    void clickRecord();

    void clickTalk();

    void onDownloadClicked();

    void onFullScreenClicked();

    void onMoreClicked();

    void onPageChanged(int i);

    void onPlaybackClicked();

    void onPtzClicked();

    void onPspClicked();

    void onSettingsClicked();

    void onSleepClicked();

    void onSnapshotClicked();

    void onSoundToggled(boolean z);

    void onZoomClicked();
}
