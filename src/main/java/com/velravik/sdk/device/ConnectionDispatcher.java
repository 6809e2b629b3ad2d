/*
 * Keeps one connection-status callback per device identity and answers each status change with
 * that callback's result. The constructor registers a forwarder wrapping this dispatcher with the
 * native side. Calling register again for the same identity replaces the earlier callback.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.OnConnectionStatusCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands a device's connection status changes to the callback registered for that device.
 */
public class ConnectionDispatcher {

    private final Map<String, OnConnectionStatusCallback> callbacks = new ConcurrentHashMap<>();

    ConnectionDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerConnectionStatusCallback(new ConnectionStatusForwarder(this));
    }

    public void register(String identity, OnConnectionStatusCallback callback) {
        callbacks.put(identity, callback);
    }

    public void unregister(String identity) {
        callbacks.remove(identity);
    }

    int dispatchConnectionStatus(String identity, int connectionStatus) {
        OnConnectionStatusCallback callback = callbacks.get(identity);
        // With no callback for the identity the result is -1. A null identity throws, because
        // ConcurrentHashMap rejects null keys.
        return callback == null ? -1 : callback.onChanged(identity, connectionStatus);
    }
}
