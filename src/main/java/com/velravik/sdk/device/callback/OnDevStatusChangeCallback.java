/*
 * Registered with the native side through DeviceManager.native_registerDevStatusChangeCallback.
 */
package com.velravik.sdk.device.callback;

public interface OnDevStatusChangeCallback {
    int onDevStatusChanged(int code, int status);
}
