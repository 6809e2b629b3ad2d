package com.velravik.player.controller;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * Takes each block of microphone PCM recorded for talk-back to a device.
 */
public interface AudioDataCallback {
    void onAudioData(Device device, byte[] data, int length);
}
