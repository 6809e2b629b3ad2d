/*
 * Reads and sets a device's gesture mode by device id.
 */
package com.garviza.video.plugin.c314.setting.gesturecall;

public interface GestureCallContract {
    void requestGestureMode(String deviceId);

    void setGestureMode(String deviceId, int mode);
}
