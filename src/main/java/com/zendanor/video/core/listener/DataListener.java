package com.zendanor.video.core.listener;

/**
 * Tells which device of a group is selected, and that the screen was switched.
 */
public interface DataListener {
    void onDeviceSelected(String deviceId, int index);

    void onScreenSwitch();
}
