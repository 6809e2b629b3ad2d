/*
 * Reads or writes a device's push interval in seconds, by seqNum.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

public interface PushDurationPresenter {
    void getPushDuration(int seqNum, String deviceId);

    void setPushDuration(int seqNum, String deviceId, int seconds);
}
