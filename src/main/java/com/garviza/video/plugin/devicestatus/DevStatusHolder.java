package com.garviza.video.plugin.devicestatus;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.DeviceStatusDispatcher;

/**
 * Registers the listener for the SDK's device status changes while the owner lives; release()
 * removes the registration unless another owner has replaced it since.
 */
public class DevStatusHolder {

    private final DevStatusCallbackPre callback;

    public DevStatusHolder(DevStatusListener listener) {
        callback = new DevStatusCallbackPre(this, listener);
        dispatcher().setCallback(callback);
    }

    public void release() {
        DeviceStatusDispatcher dispatcher = dispatcher();
        if (dispatcher.getCallback() == callback) {
            dispatcher.setCallback(null);
        }
    }

    private static DeviceStatusDispatcher dispatcher() {
        return Velravik.get().getDeviceSdk().cbDispatcher().deviceStatusDispatcher();
    }
}
