/*
 * Passes each native connection status change to ConnectionDispatcher.dispatchConnectionStatus and
 * returns that method's int result to the native caller unchanged.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.OnConnectionStatusCallback;

class ConnectionStatusForwarder implements OnConnectionStatusCallback {
    final ConnectionDispatcher dispatcher;

    ConnectionStatusForwarder(ConnectionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public int onChanged(String identity, int connectionStatus) {
        return dispatcher.dispatchConnectionStatus(identity, connectionStatus);
    }
}
