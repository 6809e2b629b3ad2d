/*
 * Its int result becomes the return value of ConnectionDispatcher.dispatchConnectionStatus.
 */
package com.velravik.sdk.device.callback;

public interface OnConnectionStatusCallback {
    int onChanged(String identity, int connectionStatus);
}
