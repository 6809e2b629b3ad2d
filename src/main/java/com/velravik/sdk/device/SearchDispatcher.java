package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;

/**
 * Hands the devices found on the local network to the one registered callback.
 */
public class SearchDispatcher {

    private OnLocalSearchCallback callback;

    SearchDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerLocalSearchCallback(new LocalSearchForwarder(this));
    }

    public void setCallback(OnLocalSearchCallback callback) {
        this.callback = callback;
    }

    void dispatchSearchedDevice(int searchStatus, LocalDevice device) {
        OnLocalSearchCallback target = callback;
        if (target != null) {
            target.onDeviceSearched(searchStatus, device);
        }
    }
}
