/*
 * Reads and formats a device channel's SD card; release ends its use.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.control;

public interface SdCardController {
    void getSdCardStatus(String deviceId, int channelNum);

    void formatSdCard(String deviceId, int channelNum);

    void release();
}
