package com.zendanor.video.settings.presenter;

/**
 * Device settings actions behind the settings screens: alarm and cloud state, deleting a device
 * and clearing its data.
 */
public interface SettingsPresenter {
    void queryHasAlarm(String deviceId);

    void deleteDevice2(String deviceId);

    void clearDeviceData2(String deviceId);

    void updateCachedDevice(String deviceId, boolean open);

    void loadAlarmSettings(String deviceId, int channel);

    void loadCloudState(String deviceId);
}
