package com.zendanor.video.settings.configure.init.command;

/**
 * Formats the SD card, reboots or resets a device.
 */
public interface InitPresenter {
    void formatSd(String deviceId, int channelNo);

    void reboot(String deviceId, int channelNo);

    void reset(String deviceId, int channelNo);

    void cancel();

    void onStatusMessage(String deviceId);
}
