/*
 * Receives each LocalDevice that the native local search reports, together with a search status.
 */
package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.bean.LocalDevice;

public interface OnLocalSearchCallback {
    void onDeviceSearched(int searchStatus, LocalDevice device);
}
