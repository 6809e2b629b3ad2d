/*
 * Receives the current and newest ROM versions from RomVersionPresenter on the main thread.
 */
package com.garviza.video.plugin.c314.setting.firmware;

public interface RomVersionView {
    void showCurrentRomVersion(String version);

    void showNewRomVersion(String version);
}
