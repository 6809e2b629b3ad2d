/*
 * Starts asynchronous lookups of a device's current and newest ROM versions.
 */
package com.garviza.video.plugin.c314.setting.firmware;

public interface RomVersionChecker {
    void checkCurrentRomVersion(String deviceId);

    void checkNewRomVersion(String deviceId);
}
