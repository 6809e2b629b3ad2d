/*
 * Receives the SDK's debug log lines passed in through registerDebugCallback.
 */
package com.velravik.sdk.device;

public interface OnDebugListener {
    void onDebug(String msg);
}
