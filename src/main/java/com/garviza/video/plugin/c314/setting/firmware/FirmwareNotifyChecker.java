package com.garviza.video.plugin.c314.setting.firmware;

/**
 * Firmware upgrade check for one device, and the record of a version already offered.
 */
public interface FirmwareNotifyChecker {
    void checkFirmwareVersion(String deviceId);

    void saveNotifiedVersion(String deviceId, String newVersion);
}
