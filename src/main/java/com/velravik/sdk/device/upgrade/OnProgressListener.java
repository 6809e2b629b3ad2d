/*
 * A callback that receives an int progress value for a device id.
 */
package com.velravik.sdk.device.upgrade;

public interface OnProgressListener {
    void onProgress(String deviceId, int progress);
}
