package com.velravik.sdk.device.callback;

/**
 * Lets the native SDK keep its configuration files in the app's storage.
 */
public interface AppConfCallback {
    byte[] readDataFromFile(String fileName, int len);

    int writeDataToFile(String fileName, byte[] data, int len);
}
