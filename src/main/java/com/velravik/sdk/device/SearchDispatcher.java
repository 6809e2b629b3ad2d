package com.velravik.sdk.device;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.LocalDevice;

/**
 * Receives the devices found on the local network; nothing in the app asks for them.
 */
public class SearchDispatcher {

    SearchDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerLocalSearchCallback(new LocalSearchForwarder(this));
    }

    void dispatchSearchedDevice(int searchStatus, LocalDevice device) {
        Log.d("SearchDispatcher", "device searched, status=" + searchStatus);
    }
}
