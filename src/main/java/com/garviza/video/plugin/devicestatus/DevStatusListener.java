/*
 * Receives the device status value forwarded by DevStatusCallbackPre.
 */
package com.garviza.video.plugin.devicestatus;

public interface DevStatusListener {
    void dispatchStatus(int status);
}
