/*
 * Requests a read or write of a device's speaker volume on one channel.
 */
package com.garviza.video.plugin.c314.setting.volume;

public interface VolumePresenter {
    void getVolume(String deviceId, int channel);

    void setVolume(String deviceId, int channel, int volume);
}
