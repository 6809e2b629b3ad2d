package com.garviza.video.plugin.c314.setting.volume;

/**
 * Receives the results of reading and writing the camera's speaker volume.
 */
public interface VolumeView {
    void onGetVolumeSuccess(int volume);

    void onGetVolumeFailed(int volume);

    void onSetVolumeSuccess(int volume);

    void onSetVolumeFailed(int volume);
}
