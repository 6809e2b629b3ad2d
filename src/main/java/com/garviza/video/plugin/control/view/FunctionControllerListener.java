package com.garviza.video.plugin.control.view;

/**
 * Click callbacks from the function controller. onPageChanged gets the newly selected page index.
 * FunctionControllerView calls the click* methods and cancelDownload; a listener overrides what it
 * handles.
 */
public interface FunctionControllerListener {
    void clickRecord();

    void clickTalk();

    default void onDownloadClicked() {
    }

    void onFullScreenClicked();

    default void onMoreClicked() {
    }

    default void onPageChanged(int position) {
    }

    default void onPlaybackClicked() {
    }

    default void onPtzClicked() {
    }

    void onPspClicked();

    default void onSettingsClicked() {
    }

    default void onSleepClicked() {
    }

    default void onSnapshotClicked() {
    }

    default void onSoundToggled(boolean on) {
    }

    default void onZoomClicked() {
    }

    default void clickScreenshot() {
    }

    default void clickPtz() {
    }

    default void clickMultiScreen() {
    }

    default void clickPsp() {
    }

    default void clickDormancy() {
    }

    default void clickScreenshotPanel() {
    }

    default void clickRecordPanel() {
    }

    default void clickCustomerService() {
    }

    default void cancelDownload(boolean cancel) {
    }
}
