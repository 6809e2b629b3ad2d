package com.garviza.video.plugin.c314.setting.sd_manage;

/**
 * Shows the camera's SD card state and the progress of formatting it.
 */
public interface SdCardView {

    enum SdCardStatus {
        NO_SDCARD, NORMAL, FORMATTING, FAILED
    }

    void showSdCardStatus(SdCardStatus status);

    void onFormatStart();

    void onSdCardProgress(int percent);

    void onFormatSuccess();

    void onErrorMessage(String message);

    /** Free and total space of a working card, in MB. */
    void showSdCardSpace(int availableSize, int totalSize);
}
