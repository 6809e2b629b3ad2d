/*
 * Callbacks FirmwareNotifier uses to report check completion and to show an upgrade prompt.
 */
package com.garviza.video.plugin.c314.setting.firmware;

public interface FirmwarePromptView {
    void onRomCheckDone();

    void showFirmwarePrompt(String romVersion, String newVersion, String description);
}
