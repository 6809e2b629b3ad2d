/*
 * Relays each local device search result, with its search status and device, from the native layer
 * to SearchDispatcher.dispatchSearchedDevice on the calling thread.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;

class LocalSearchForwarder implements OnLocalSearchCallback {
    final SearchDispatcher dispatcher;

    LocalSearchForwarder(SearchDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onDeviceSearched(int searchStatus, LocalDevice device) {
        dispatcher.dispatchSearchedDevice(searchStatus, device);
    }
}
